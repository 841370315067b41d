/*
 * Calls getAllCountries with the stored url and headers from buildHeaders, returning its result
 * untyped as Any.
 */
package repository

class CartAllCountries(
    private val repository: CartRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getAllCountries(url, headers)
    }
}
