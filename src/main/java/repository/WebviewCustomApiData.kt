/*
 * Calls getCustomApiData with the stored url and headers built on each invoke, returning the
 * result as Any.
 */
package repository

class WebviewCustomApiData(
    private val repository: WebviewRepository,
    private val url: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getCustomApiData(url, headers)
    }
}
