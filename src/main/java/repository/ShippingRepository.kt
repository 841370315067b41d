/*
 * Queries shipping methods and saves shipping details through ApiService, and only the update
 * passes a session id when building headers.
 */
package repository

import app.base.BaseRepository
import app.siam.android.network.models.shipping.ShippingMethodModel
import network.ApiService

class ShippingRepository(
    private val apiInterface: ApiService
): BaseRepository() {

    suspend fun getShippingMethods(token: String, shippingMethodModel: ShippingMethodModel) =
        apiInterface.getShippingMethods(token, buildHeaders(), shippingMethodModel)

    /**
     * Shipping details go through updateUserProfile, the same call that
     * AdditionalFieldRepository.editUserProfile makes.
     */
    suspend fun updateShippingDetails(token: String, sessionId: String, userdata: HashMap<String, Any>) =
        apiInterface.updateUserProfile(
            token,
            buildHeaders(sessionId),
            userdata
        )
}
