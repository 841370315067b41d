/*
 * Robolectric test helpers: they start a local HTTP store on the port of the store_url string,
 * read sample default data from the same folder, and launch HomeActivity, then run the main looper
 * until a condition holds.
 */
package app.siam.android

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.siam.android.network.models.defaultData.DefaultData
import app.siam.android.ui.activities.HomeActivity
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StandInStore
import java.io.File
import java.net.URL
import java.time.Duration

const val SAMPLE_STORE = "stubs/sample-store"

/** Runs the main looper until the condition holds, while the store answers on other threads. */
fun waitFor(condition: () -> Boolean) {
    // The deadline is ten seconds of wall time; once it passes, check throws IllegalStateException
    // with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Advancing the looper clock by 10 ms runs the main-thread tasks that are due, and the
        // real sleep gives other threads time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** The stand-in store at the app's store_url. */
fun startStore(dataDir: String = SAMPLE_STORE) =
    StandInStore(File(dataDir), URL(RuntimeEnvironment.getApplication().getString(R.string.store_url)).port)

fun sampleDefaultData(): DefaultData = Gson().fromJson(File("$SAMPLE_STORE/default-data.json").readText(), DefaultData::class.java)

/** HomeActivity as the launcher starts it, once its bottom menu shows. */
fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also {
    waitFor { it.mBinding.bottomNavigation.childCount > 0 }
}

fun AppCompatActivity.currentScreen(): Fragment? {
    // Running pending main-thread tasks first lets queued fragment transactions commit before the
    // lookup.
    shadowOf(Looper.getMainLooper()).idle()
    return supportFragmentManager.findFragmentById(R.id.fragment_container)
}
