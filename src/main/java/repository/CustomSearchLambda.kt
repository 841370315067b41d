/*
 * Holds one custom search request. Invoking it builds headers without a token, then sends path,
 * headers and params, in that order, to fetchCustomSearchData.
 */
package repository

class CustomSearchLambda(
    private val repository: CustomSearchRepository,
    private val path: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.fetchCustomSearchData(path, headers, params)
    }
}
