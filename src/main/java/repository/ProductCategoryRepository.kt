/*
 * Fetches every product category from ApiService using the token and headers built without a
 * session id.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ProductCategoryRepository (
    private val api: ApiService
): BaseRepository() {

    suspend fun getAllCategories(token: String) =
        api.getAllCategories(
            token,
            buildHeaders()
        )

}
