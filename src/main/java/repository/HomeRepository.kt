package repository

import app.base.BaseRepository
import api.ApiService

class HomeRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    /**
     * The dashboard request carries no session id, only token and headers.
     */
    suspend fun getAsyncDashboard(token: String) =
        apiInterface.getAsyncDashboard(
            token,
            buildHeaders()
        )

}
