/*
 * Fetches app settings through ApiService using the token and headers built without a session id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class SplashRepository (
    val api: ApiService
): BaseRepository() {

    suspend fun getAppSettings(token: String) =
        api.getAppSettings(
            token,
            buildHeaders()
        )

}
