/*
 * Tests HomeActivity against the store that is started for each test. select clicks a bottom menu
 * child. Tests that need a failing store stop it either before or after the start.
 */
package app.siam.android

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.siam.android.ui.activities.HomeActivity
import data.UserSession
import fragments.CheckoutFieldsFragment
import fragments.CustomBlogListFragment
import fragments.HomeFragment
import fragments.PageListFragment
import fragments.RewardsFragment
import fragments.TitleListAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import store.StandInStore

/**
 * The start, the bottom menu and the screens it opens: the lists and the rewards screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private var store: StandInStore? = startStore()

    @After
    fun stopStore() {
        store?.stop()
    }

    private fun HomeActivity.select(index: Int) = mBinding.bottomNavigation.getChildAt(index).performClick()

    @Test
    fun startShowsTheStoresMenuWithHomeSelectedAndEachItemOpensItsScreen() {
        val activity = launchHome()
        val menu = activity.mBinding.bottomNavigation
        // The five items and their order come from the store's data.
        assertEquals(listOf("Home", "Pages", "Blog", "Checkout", "Rewards"), (0 until menu.childCount).map { (menu.getChildAt(it) as TextView).text.toString() })
        assertTrue(menu.getChildAt(0).isSelected)
        // navigationBadges.selection holds the selected index, alongside the selected child.
        assertEquals(0, activity.mBinding.navigationBadges.selection)
        assertTrue(activity.currentScreen() is HomeFragment)
        // The start has saved the store's countries and settings into UserSession.
        assertEquals("Bangkok", UserSession.getInstance().getCountries(activity)[0].states!![0].name)
        assertEquals("billing", UserSession.getInstance().getSettings(activity)!![0].value)

        // Menu item i + 1 opens the screen at index i of this list.
        listOf(PageListFragment::class, CustomBlogListFragment::class, CheckoutFieldsFragment::class, RewardsFragment::class).forEachIndexed { i, screen ->
            activity.select(i + 1)
            assertTrue(screen.isInstance(activity.currentScreen()))
            assertTrue(menu.getChildAt(i + 1).isSelected)
        }
    }

    @Test
    fun aStoreThatFailsGivesTheToastAndHidesTheProgressBar() {
        // Stopping the store before the launch makes the start fail.
        store!!.stop()
        store = null
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The failed start shows this toast, hides the progress bar and builds no menu items.
        assertEquals("Please try again later!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progress_bar).visibility)
        assertEquals(0, activity.mBinding.bottomNavigation.childCount)
    }

    @Test
    fun eachListShowsTheTitlesOfBothPagesInOrder() {
        val activity = launchHome()
        // Tabs 1 and 2 each show one RecyclerView with the id page_list_view; waiting for the
        // expected count lets both pages load before the titles are read.
        mapOf(1 to listOf("About us", "Contact", "Delivery & returns"), 2 to listOf("Summer sale", "New arrivals", "Care guide")).forEach { (tab, titles) ->
            activity.select(tab)
            activity.currentScreen()
            val list = activity.findViewById<RecyclerView>(R.id.page_list_view)
            waitFor { list.childCount == titles.size }
            assertEquals(titles, (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        }
    }

    @Test
    fun aFailingStoreLeavesTheListEmpty() {
        val activity = launchHome()
        // The store stops after the start, so the list's first page load throws, and PagedSource
        // turns that into a LoadResult.Error.
        store!!.stop()
        store = null
        activity.select(1)
        activity.currentScreen()
        val adapter = activity.findViewById<RecyclerView>(R.id.page_list_view).adapter as TitleListAdapter
        var failed = false
        // Waits on the adapter's load states for a refresh Error, then sets the flag that waitFor
        // polls.
        MainScope().launch {
            adapter.loadStateFlow.first { it.refresh is LoadState.Error }
            failed = true
        }
        waitFor { failed }
        // An error on refresh leaves the adapter with no items.
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun rewardsApplyThenCancel() {
        val activity = launchHome()
        activity.select(4)
        val rewards = activity.currentScreen() as RewardsFragment
        val binding = rewards.getBinding()
        // The points arrive asynchronously, so the test waits for the text before reading it.
        waitFor { binding.tvPoints.text.isNotEmpty() }
        assertEquals("You have 120 points", binding.tvPoints.text.toString())

        // On success the amount shows with its currency sign, and the apply button hides.
        binding.btnApply.performClick()
        waitFor { binding.tvRewardsAmount.visibility == View.VISIBLE }
        assertEquals("-฿12.00", binding.tvRewardsAmount.text.toString())
        assertEquals(View.GONE, binding.btnApply.visibility)

        // Cancel hides the amount, the heading and the cancel icon, shows apply again, and resets
        // rewardsAmount to 0.
        binding.ivRewardsCancel.performClick()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(binding.tvRewardsAmount, binding.tvRewardsHeading, binding.ivRewardsCancel, binding.btnApply).map { it.visibility })
        assertEquals("0", rewards.getRewardsViewModel().rewardsAmount.value)
    }

    @Test
    fun rewardsHomeSelectsTheHomeTabOrOpensHome() {
        val activity = launchHome()
        // While the menu has a home item, the Home button selects tab 0.
        activity.select(4)
        (activity.currentScreen() as RewardsFragment).getBinding().btnHome.performClick()
        assertTrue(activity.currentScreen() is HomeFragment)
        assertEquals(0, activity.mBinding.navigationBadges.selection)
        assertTrue(activity.mBinding.bottomNavigation.getChildAt(0).isSelected)

        activity.select(4)
        val rewards = activity.currentScreen() as RewardsFragment
        // Drops every item whose item_type is home; with none left, Home still opens HomeFragment,
        // but the selection stays on the rewards tab, index 4.
        activity.bottomMenuItems = ArrayList(activity.bottomMenuItems.filter { it?.item_type != "home" })
        rewards.getBinding().btnHome.performClick()
        assertTrue(activity.currentScreen() is HomeFragment)
        assertEquals(4, activity.mBinding.navigationBadges.selection)
    }
}
