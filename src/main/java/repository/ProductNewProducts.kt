/*
 * Forwards the url, fresh headers and the caller's params map unchanged to getNewProducts; the
 * map's values may be of any type.
 */
package repository

import java.util.HashMap

class ProductNewProducts(
    private val repository: ProductListRepository,
    private val url: String,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getNewProducts(url, headers, params)
    }
}
