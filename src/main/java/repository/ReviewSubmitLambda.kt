/*
 * Holds one review submission. Invoking it sends path, params, then headers, so params come before
 * headers, unlike the search and order lambdas.
 */
package repository

class ReviewSubmitLambda(
    private val repository: ReviewsRepository,
    private val path: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.submitReview(path, params, headers)
    }
}
