/*
 * Prints a text dump of each screen: it starts the store, launches HomeActivity, waits and prints,
 * then clicks each bottom menu item in turn and prints again.
 */
package app.siam.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.siam.android.ui.activities.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.OutputStream
import java.io.PrintStream

/**
 * The app's start command (see README): the stand-in store on the sample data, or on the folder
 * given as -Dstore.data, then HomeActivity launched and the texts of its visible views printed,
 * first as it starts, then for each bottom menu item selected in turn.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * Saved before System.out is silenced, so that show can still print and the finally block can
     * restore it.
     */
    private val out = System.out

    @Test
    fun start() {
        // Only the screens are printed: the paging library's JVM build logs every load to System.out
        System.setOut(PrintStream(OutputStream.nullOutputStream()))
        val store = startStore(System.getProperty("store.data") ?: SAMPLE_STORE)
        // The finally block stops the store and restores stdout even when launching or clicking
        // throws.
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            settle()
            show(activity, "start")
            val menu = activity.mBinding.bottomNavigation
            for (i in 0 until menu.childCount) {
                menu.getChildAt(i).performClick()
                settle()
                // Each menu child must be a TextView, because its text titles the dump.
                show(activity, (menu.getChildAt(i) as TextView).text.toString())
            }
        } finally {
            store.stop()
            System.setOut(out)
        }
    }

    /**
     * Takes about a second in all: each round runs the queued main-looper work and then sleeps, so
     * network replies can arrive and their posted results can run.
     */
    private fun settle() = repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun show(activity: HomeActivity, title: String) {
        out.println("== $title")
        // The latest toast stays the latest, so it is printed again under each later title.
        ShadowToast.getTextOfLatestToast()?.let { out.println("toast: $it") }
        texts(activity.window.decorView).forEach { out.println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Selected views print in brackets, and empty ones show their hint in parentheses, or
        // empty parentheses when they have no hint.
        view is TextView -> listOf(if (view.isSelected) "[${view.text}]" else view.text.toString().ifEmpty { "(${view.hint ?: ""})" })
        else -> emptyList()
    }
}
