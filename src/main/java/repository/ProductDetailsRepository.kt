package repository

import app.base.BaseRepository
import api.ApiService

class ProductDetailsRepository(
    private val api: ApiService
): BaseRepository() {

    suspend fun getProductDetails(token: String) =
        api.getProductDetails(
            token,
            buildHeaders()
        )

    /**
     * userdata is forwarded unchanged, after headers built without a session id.
     */
    suspend fun getNewProducts(token: String, userdata: HashMap<String, Any>) =
        api.getNewProducts(
            token,
            buildHeaders(),
            userdata
        )

}
