/*
 * Wraps an ApiService, exposed as apiInterface, in a BaseRepository subclass.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class AppConfigRepository(val apiInterface: ApiService) : BaseRepository()
