/*
 * Fetches the user profile from ApiService, passing the token and headers built with the session
 * id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class AddressRepository (
    private val api: ApiService
): BaseRepository() {

    suspend fun getUserProfile(token: String, sessionId: String) =
        api.getUserProfile(
            token,
            buildHeaders(sessionId)
        )

}
