/*
 * Thin wrapper that sends text to Logcat at debug level under tag.
 */
package logging

import android.util.Log

object Logger {
    fun log(tag: String, text: String) {
        Log.d(tag, text)
    }
}
