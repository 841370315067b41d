/*
 * Holds the ApiService under the name api and inherits buildHeaders from BaseRepository.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class MenuRepository(
    val api: ApiService,
) : BaseRepository() {

}
