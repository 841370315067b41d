/*
 * Checks the review row binder and the three text binders on views of a plain activity under
 * Robolectric.
 */
package app.siam.android

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.siam.android.network.models.reviews.ReviewDataItem
import com.google.android.material.textfield.TextInputEditText
import fragments.EditTextBinder
import fragments.ReviewItemBinder
import fragments.TextInputBinder
import fragments.TextInputUpdater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindersTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * ReviewItemBinder does its work when it is constructed; the row is inflated with no parent.
     */
    private fun bind(status: String, review: String) =
        LayoutInflater.from(activity).inflate(R.layout.item_review, null).also {
            ReviewItemBinder(0, ReviewDataItem("Ann", status, 4.5f, "2024-03-05T14:30:00", review), emptyList(), it)
        }

    @Test
    fun aReviewBindsIntoTheRow() {
        // The expected texts show the review's HTML decoded and cut at the first line break.
        val row = bind("approved", "<p>Fast &amp; friendly\nSecond line</p>")
        assertEquals("Ann", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // An approved status shows the verified label; the hold case below hides it.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_verified).visibility)
        assertEquals(4.5f, row.findViewById<RatingBar>(R.id.rb_reviews).rating)
        // The date is formatted as the day, the full English month name, a comma and the year.
        assertEquals("5 March, 2024", row.findViewById<TextView>(R.id.tv_review_date).text.toString())
        assertEquals("Fast & friendly", row.findViewById<TextView>(R.id.tv_description).text.toString())

        val held = bind("hold", "<p>One line</p>")
        assertEquals(View.GONE, held.findViewById<View>(R.id.tv_verified).visibility)
        assertEquals("One line", held.findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun theTextBindersSetTheTextThenReportIt() {
        val reported = mutableListOf<String>()
        val edit = EditText(activity)
        val inputs = listOf(TextInputEditText(activity), TextInputEditText(activity))
        // Each report pairs the view's text at callback time with the value passed, so a=a proves
        // that the text was set before the callback ran.
        EditTextBinder(edit) { reported += "${edit.text}=$it" }("a")
        TextInputBinder(inputs[0]) { reported += "${inputs[0].text}=$it" }("b")
        TextInputUpdater(inputs[1]) { reported += "${inputs[1].text}=$it" }("c")
        assertEquals(listOf("a=a", "b=b", "c=c"), reported)
    }
}
