/*
 * One review in the lists that getProductReviews and getAllReviews return.
 */
package app.siam.android.network.models.reviews

data class ReviewDataItem(
    val reviewer: String,
    val status: String,
    val rating: Float,
    val date_created: String,
    val review: String
)
