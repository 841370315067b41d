/*
 * Gives BaseRepository's calls one ApiService; deleteUser sends its request through it.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class SettingsRepository(val api: ApiService) : BaseRepository()
