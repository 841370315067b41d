package repository

import app.base.BaseRepository
import app.siam.android.api.ApiService

/**
 * Names its ApiService api, unlike the other repositories' apiInterface or apiService.
 */
class MenuRepository(
    val api: ApiService,
) : BaseRepository() {

}
