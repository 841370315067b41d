/*
 * Holds the ApiService and inherits buildHeaders from BaseRepository for WebviewCustomApiData.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class WebviewRepository(val apiInterface: ApiService) : BaseRepository()
