/*
 * Fetches checkout fields from ApiService using the token and headers built without a session id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class FieldEditorRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    suspend fun getCheckoutFields(token: String) =
        apiInterface.getCheckoutFields(
            token,
            buildHeaders()
        )

}
