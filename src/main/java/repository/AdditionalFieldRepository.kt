/*
 * Forwards three user-account calls to ApiService, adding headers from BaseRepository.buildHeaders
 * to each token and payload.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class AdditionalFieldRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    /**
     * Registration builds headers without a session id, unlike the two calls below.
     */
    suspend fun registerUser(token: String, userdata: HashMap<String, Any>) =
        apiInterface.registerUser(
            token,
            buildHeaders(),
            userdata
        )

    suspend fun getUserAuthCookies(token: String, sessionId: String) =
        apiInterface.getUserAuthCookies(
            token,
            buildHeaders(sessionId)
        )

    /**
     * Calls updateUserProfile, the endpoint that ShippingRepository.updateShippingDetails also
     * uses.
     */
    suspend fun editUserProfile(token: String, sessionId: String, userdata: HashMap<String, Any>) =
        apiInterface.updateUserProfile(
            token,
            buildHeaders(sessionId),
            userdata
        )

}
