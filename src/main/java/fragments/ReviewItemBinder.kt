/*
 * Fills one review row from a ReviewDataItem with the reviewer name, a verified label shown only
 * for approved reviews, the rating, the formatted date and a plain-text description. The index and
 * list arguments are not used.
 */
package fragments

import android.text.Html
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.siam.android.R
import app.siam.android.network.models.reviews.ReviewDataItem
import utils.DateUtils

object ReviewItemBinder : (Int, ReviewDataItem, List<Any>, View) -> Unit {
    override fun invoke(index:Int ,item: ReviewDataItem, list: List<Any>, view: View) {
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_verified = view.findViewById<TextView>(R.id.tv_verified)
        val rb_reviews = view.findViewById<RatingBar>(R.id.rb_reviews)
        val tv_review_date = view.findViewById<TextView>(R.id.tv_review_date)
        val tv_description = view.findViewById<TextView>(R.id.tv_description)

        tv_name.text = item.reviewer

        if (item.status == "approved"){
            tv_verified.visibility = View.VISIBLE
        }else{
            tv_verified.visibility = View.GONE
        }

        rb_reviews.rating = item.rating
        // The pattern gives the day without padding, the full month name, then the year.
        tv_review_date.text = DateUtils.formatDate(item.date_created, "d MMMM, yyyy")

        // Paragraph tags are stripped first. Only the text before the first newline is kept, and
        // HTML entities are decoded, so "<p>a\nb</p>" shows as "a".
        val review = item.review.replace("<p>", "").replace("</p>","")
        if (review.contains("\n")){
            val text = review.substring(0,review.indexOf("\n"))
            tv_description.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        }else{
            tv_description.text = Html.fromHtml(review, Html.FROM_HTML_MODE_LEGACY).toString()
        }


    }
}
