/*
 * Helpers for a short toast and for hiding a view; showToast needs the fragment attached, and hide
 * frees the view's layout space.
 */
package utils

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

object AppUtils {
    fun showToast(fragment: Fragment, text: String) =
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
