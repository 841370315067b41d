/*
 * Calls the API service for order details and payment methods, building headers for each call and
 * passing the order request object as given.
 */
package repository

import app.base.BaseRepository
import network.ApiService
import app.siam.android.network.models.order.GetOrderDetails

class PaymentsRepository(val api: ApiService) : BaseRepository() {
    suspend fun getOrderDetails(key: String, getOrderDetails: GetOrderDetails) = api.getOrderDetails(key, buildHeaders(), getOrderDetails)
    suspend fun getPaymentMethods(key: String) = api.getPaymentMethods(key, buildHeaders())
}
