/*
 * Holds one order-details request so a caller can run it later by invoking the object from a
 * coroutine.
 */
package repository

class OrderDetailsLambda(
    private val repository: MyOrdersRepository,
    private val path: String,
    private val orderId: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        // The orderId is the argument given to buildHeaders. The params go separately to
        // getOrderDetails.
        val headers = repository.buildHeaders(orderId)
        return repository.api.getOrderDetails(path, headers, params)
    }
}
