/*
 * Locale.ENGLISH on both formats makes parsing and month names independent of the device locale;
 * input in any other form throws ParseException.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    /**
     * Reads the store's date form, such as 2024-03-05T14:30:00, and writes it in the pattern.
     */
    fun formatDate(date: String, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date)!!)
}
