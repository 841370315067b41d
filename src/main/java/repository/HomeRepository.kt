/*
 * Loads dashboard data through ApiService.getAsyncDashboard, passing the token and headers built
 * without a session id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class HomeRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    suspend fun getAsyncDashboard(token: String) =
        apiInterface.getAsyncDashboard(
            token,
            buildHeaders()
        )

}
