/*
 * Hand-written ViewBinding for default_data_fragment: the root and its progress bar.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

class DefaultDataFragmentBinding(private val rootView: View, val progressBar: ProgressBar) : ViewBinding {
    override fun getRoot() = rootView
}
