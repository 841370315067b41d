/*
 * Suspends to fetch products related to productId through ProductDetailsRepository's API.
 */
package repository

class RelatedProductsLoader(private val repository: ProductDetailsRepository, private val productId: String) {
    suspend fun load() = repository.apiInterface.getRelatedProducts(productId, repository.buildHeaders())
}
