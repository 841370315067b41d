/*
 * Sends a password-reset request for one email through ApiService, with headers built without a
 * session id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ForgotPasswordRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    suspend fun forgotPassword(token: String, email: String) =
        apiInterface.forgotPassword(
            token,
            buildHeaders(),
            HashMap<String, String>().apply {
                // The request body carries only this one entry.
                this["email"] = email
            }
        )

}
