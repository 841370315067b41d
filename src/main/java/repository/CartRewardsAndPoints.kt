/*
 * Calls getRewardsAndPoints with the stored url and headers built fresh on each invocation,
 * returning the result as Any.
 */
package repository

class CartRewardsAndPoints(
    private val repository: CartRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getRewardsAndPoints(url, headers)
    }
}
