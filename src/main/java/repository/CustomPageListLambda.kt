/*
 * Holds a CustomPageRepository and a path. Invoking it builds headers without a token and requests
 * the custom page list.
 */
package repository

class CustomPageListLambda(
    private val repository: CustomPageRepository,
    private val path: String
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getCustomPageList(path, headers)
    }
}
