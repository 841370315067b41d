/*
 * Holds one createOrder request so a caller can run it later as a suspend call.
 */
package repository

class CreateOrderLambda(
    private val repository: PaymentsRepository,
    private val path: String,
    private val token: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        // The token is the argument to buildHeaders. Its result goes to createOrder between path
        // and params.
        val headers = repository.buildHeaders(token)
        return repository.api.createOrder(path, headers, params)
    }
}
