/*
 * Hand-written ViewBinding for activity_home, holding the bottom bar and the badges that
 * HomeActivity moves together.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.appmysite.baselibrary.bottombar.AMSBottomNavigation
import com.appmysite.baselibrary.bottombar.AMSNavigationBadges

class ActivityHomeBinding(
    private val rootView: View,
    val bottomNavigation: AMSBottomNavigation,
    val navigationBadges: AMSNavigationBadges
) : ViewBinding {
    override fun getRoot() = rootView
}
