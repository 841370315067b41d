/*
 * Holds the ApiService and inherits buildHeaders from BaseRepository for LoginVerifyUser.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class LoginRepository(
    val apiInterface: ApiService,
) : BaseRepository()
