/*
 * Hosts every screen in fragment_container, starting with DefaultDataFragment, which later calls
 * showBottomMenu. After that each tap goes through selectItem, which moves the bar, the badges and
 * the shown fragment to the same index.
 */
package app.siam.android.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.siam.android.R
import app.siam.android.network.models.defaultData.BottomMenuItem
import databinding.ActivityHomeBinding
import fragments.CheckoutFieldsFragment
import fragments.CustomBlogListFragment
import fragments.DefaultDataFragment
import fragments.HomeFragment
import fragments.PageListFragment
import fragments.RewardsFragment

/**
 * The launcher: loads the store's default data, then shows its bottom menu with home selected.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityHomeBinding
    var bottomMenuItems = ArrayList<BottomMenuItem?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_home, null)
        // The binding is built by hand from these ids, so they must exist in activity_home.
        mBinding = ActivityHomeBinding(root, root.findViewById(R.id.bottom_navigation), root.findViewById(R.id.navigation_badges))
        setContentView(root)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, DefaultDataFragment()).commit()
    }

    fun showBottomMenu(items: ArrayList<BottomMenuItem?>) {
        // Stored before setItems, so the indices that taps report look up this same list in
        // selectBottomMenu.
        bottomMenuItems = items
        // Null items and null names become empty labels. This keeps one label per item, so the
        // indices stay aligned.
        mBinding.bottomNavigation.setItems(items.map { it?.item_name ?: "" }) { selectItem(it) }
        // If there is no home item the index is -1; getOrNull then finds nothing and
        // selectBottomMenu opens no screen.
        selectItem(items.indexOfFirst { it?.item_type == "home" })
    }

    private fun selectItem(index: Int) {
        mBinding.bottomNavigation.selectItem(index)
        selectBottomMenu(index)
        mBinding.navigationBadges.updateSelection(index)
    }

    /**
     * Opens the screen of bottom menu item i.
     */
    fun selectBottomMenu(i: Int) {
        val fragment = when (bottomMenuItems.getOrNull(i)?.item_type) {
            "home" -> HomeFragment()
            "pages" -> PageListFragment()
            "blog" -> CustomBlogListFragment()
            "checkout" -> CheckoutFieldsFragment()
            "rewards" -> RewardsFragment()
            else -> return
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
