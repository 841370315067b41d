/*
 * Handles a click on the rewards screen according to the action code fixed at construction. Code 0
 * goes home: it selects the activity's home tab when one exists, and otherwise opens a new
 * HomeFragment. Any other code hides the reward views and resets the amount to zero in both the
 * view and the view model.
 */
package fragments

import android.text.Html
import android.view.View
import app.siam.android.ui.activities.HomeActivity
import databinding.RewardsFragmentBinding

class HomeNavClickListener(private val fragment: RewardsFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                val bottomMenuItems = (fragment.activity as HomeActivity).bottomMenuItems
                // Tab of the "home" menu item, or -1 when it is missing or beyond the fifth slot
                var index = -1
                // The loop stops at the first "home" item. If that item is at position 6, for
                // example, index stays -1 and a new HomeFragment is opened instead.
                for (i in 0 until bottomMenuItems.size) {
                    if (bottomMenuItems[i]?.item_type == "home") {
                        if (i <= 4) index = i
                        break
                    }
                }
                if (index == -1) fragment.openFragment(HomeFragment()) else {
                    (fragment.activity as HomeActivity).apply {
                        // The bottom bar, the menu selection and the badges all move to the same
                        // index, so they stay in step.
                        mBinding.bottomNavigation.selectItem(index)
                        selectBottomMenu(index)
                        mBinding.navigationBadges.updateSelection(index)
                    }
                }
            }
            else -> {
                (fragment.getBinding() as RewardsFragmentBinding).apply {
                    ivRewardsCancel.visibility = View.GONE
                    tvRewardsAmount.visibility = View.GONE
                    tvRewardsHeading.visibility = View.GONE
                    tvRewardsAmount.text =
                        Html.fromHtml(
                            "-${fragment.defaultData.currency_symbol}0",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    fragment.getRewardsViewModel().rewardsAmount.value = "0"
                    fragment.resetRewardsView()
                }
            }
        }
    }
}
