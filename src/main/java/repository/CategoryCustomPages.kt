/*
 * Passes the stored url and newly built headers to apiService.getCustomPageList, returning its
 * untyped result.
 */
package repository

class CategoryCustomPages(
    private val repository: CategoryRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiService.getCustomPageList(url, headers)
    }
}
