package repository

import app.base.BaseRepository
import api.ApiService

class SplashRepository (
    private val api: ApiService
): BaseRepository() {

    /**
     * The settings request takes no session id; headers come from BaseRepository.
     */
    suspend fun getAppSettings(token: String) =
        api.getAppSettings(
            token,
            buildHeaders()
        )

}
