/*
 * Holds a CustomPageRepository and a path. Invoking it builds headers without a token and fetches
 * blog categories.
 */
package repository

class CustomPageBlogLambda(
    private val repository: CustomPageRepository,
    private val path: String
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getAllBlogCategories(path, headers)
    }
}
