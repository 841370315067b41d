/*
 * Suspends to fetch rewards and points for productId through ProductDetailsRepository.
 */
package repository

class RewardsPointsLoader(private val repository: ProductDetailsRepository, private val productId: String) {
    suspend fun load() = repository.apiInterface.getRewardsAndPoints(productId, repository.buildHeaders())
}
