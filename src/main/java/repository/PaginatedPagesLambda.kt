/*
 * Holds one page-list request. Invoking it builds headers without a token and passes path, headers
 * and params to getPaginatedPages.
 */
package repository

class PaginatedPagesLambda(
    private val repository: PageListRepository,
    private val path: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.api.getPaginatedPages(path, headers, params)
    }
}
