/*
 * Suspends to fetch reviews for one product through ProductDetailsRepository.
 */
package repository

class ProductReviewsLoader(private val repository: ProductDetailsRepository, private val productId: String, private val queryParams: HashMap<String, Any>) {
    /**
     * queryParams is passed to the API call as given.
     */
    suspend fun load() = repository.apiInterface.getProductReviews(productId, queryParams, repository.buildHeaders())
}
