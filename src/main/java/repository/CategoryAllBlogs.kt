/*
 * Passes the stored url and newly built headers to apiService.getAllBlogCategories and returns
 * whatever it gives back.
 */
package repository

class CategoryAllBlogs(
    private val repository: CategoryRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiService.getAllBlogCategories(url, headers)
    }
}
