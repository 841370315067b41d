/*
 * Holds a fetch of all reviews. Headers are built without a token and passed last, after path and
 * params.
 */
package repository

class ReviewsAllLambda(
    private val repository: ReviewsRepository,
    private val path: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getAllReviews(path, params, headers)
    }
}
