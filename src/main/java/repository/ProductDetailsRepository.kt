/*
 * Makes two product calls through ApiService, both with headers built without a session id, and
 * keeps the service reachable through a public property.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ProductDetailsRepository(val apiInterface: ApiService): BaseRepository() {

    suspend fun getProductDetails(token: String) =
        apiInterface.getProductDetails(
            token,
            buildHeaders()
        )

    /**
     * The map is passed on unchanged as the request payload.
     */
    suspend fun getNewProducts(token: String, userdata: HashMap<String, Any>) =
        apiInterface.getNewProducts(
            token,
            buildHeaders(),
            userdata
        )

}
