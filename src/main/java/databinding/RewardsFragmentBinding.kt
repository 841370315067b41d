/*
 * Hand-written ViewBinding for rewards_fragment, filled by position in
 * RewardsFragment.createBinding. Several parameters share a type, so that call must keep to this
 * order.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class RewardsFragmentBinding(
    private val rootView: View,
    val tvPoints: TextView,
    val btnApply: Button,
    val tvRewardsHeading: TextView,
    val tvRewardsAmount: TextView,
    val ivRewardsCancel: ImageView,
    val btnHome: Button
) : ViewBinding {
    override fun getRoot() = rootView
}
