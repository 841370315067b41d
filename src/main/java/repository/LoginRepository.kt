package repository

import app.base.BaseRepository
import app.siam.android.api.ApiService

/**
 * Adds no behaviour and holds the ApiService that login calls reach through apiInterface.
 */
class LoginRepository(
    val apiInterface: ApiService,
) : BaseRepository()
