/*
 * Suspends to fetch a product's variations through ProductDetailsRepository with default headers.
 */
package repository

class ProductVariationsLoader(private val repository: ProductDetailsRepository, private val productId: String) {
    suspend fun load() = repository.apiInterface.getProductVariations(productId, repository.buildHeaders())
}
