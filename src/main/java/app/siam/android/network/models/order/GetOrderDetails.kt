/*
 * Body of the POST overload of getOrderDetails: only the order id.
 */
package app.siam.android.network.models.order

data class GetOrderDetails(val order_id: String)
