/*
 * Sends the stored url with headers from buildHeaders to getFilterList and returns its untyped
 * result.
 */
package repository

class ProductFilterList(
    private val repository: ProductListRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getFilterList(url, headers)
    }
}
