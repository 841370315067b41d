/*
 * Gives BaseRepository's calls one ApiService; BillingDetailsUpdater posts billing details through
 * it.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class BillingRepository(val api: ApiService) : BaseRepository()
