/*
 * Reacts to default-data results. A success shows the data on the fragment; any other result shows
 * a retry toast and hides the progress bar.
 */
package fragments

import androidx.lifecycle.Observer
import app.siam.android.network.models.defaultData.DefaultData
import databinding.DefaultDataFragmentBinding
import network.Resource
import utils.AppUtils

class DefaultDataObserver(private val fragment: DefaultDataFragment) : Observer<Resource?> {
    override fun onChanged(p0: Resource?) {
        // Null updates are ignored, so the progress bar stays as it is.
        p0?.let { resource ->
            if (resource is Resource.Success) {
                fragment.showDefaultData(resource.data as DefaultData)
            } else {
                AppUtils.showToast(fragment, "Please try again later!")
                AppUtils.hide((fragment.getBinding() as DefaultDataFragmentBinding).progressBar)
            }
        }
    }
}
