/*
 * Holds one review rating request. Here the ApiService arguments run path, then the integer
 * ratings map, then headers last.
 */
package repository

class ReviewRatingLambda(
    private val repository: ReviewsRepository,
    private val path: String,
    private val ratings: HashMap<String, Int>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getReviewRating(path, ratings, headers)
    }
}
