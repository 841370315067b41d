/*
 * Tests the checkout fields screen. open prepares UserSession and the preferences, starts the
 * store if asked, attaches the fragment and waits for its load to end. Each test then drives the
 * views and reads the activity's CheckoutViewModel. The billing and shipping sections are built
 * from the store's field list, so they stay empty when there is no store.
 */
package app.siam.android

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.defaultData.AppSettings
import app.siam.android.network.models.defaultData.CheckoutSettings
import app.siam.android.network.models.defaultData.Theme
import app.siam.android.network.models.settings.SettingsData
import app.siam.android.network.models.settings.SettingsDataItem
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import data.UserSession
import fragments.CheckoutFieldsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.StandInStore
import viewmodel.CheckoutViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CheckoutFieldsFragmentTest {
    /**
     * A fresh activity for each test instance; each call to open replaces the fragment in it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var store: StandInStore? = null

    @After
    fun stopStore() {
        store?.stop()
    }

    /**
     * The screen on the sample store's data, with the account settings (guest checkout, signup),
     * the update-profile toggle, the ship-to setting and the login given.
     */
    private fun open(guest: String = "yes", signup: String = "yes", toggle: String? = "1", shipTo: String = "billing",
                     loggedIn: Boolean = false, withStore: Boolean = false): CheckoutFieldsFragment {
        // UserSession is a singleton shared across tests, and the billing_only case sets
        // isBillingOnly, so it is reset first.
        val session = UserSession.getInstance()
        session.isBillingOnly = false
        // commit writes synchronously, so the fragment sees the cleared preferences and the login
        // flag when it starts.
        activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().clear().putBoolean("isLoggedIn", loggedIn).commit()
        // Keeps the sample default data but replaces the two account settings and the
        // update-profile toggle, which may be null.
        session.saveDefaultData(activity, sampleDefaultData().copy(
            account_settings = arrayListOf(SettingsDataItem("woocommerce_enable_guest_checkout", guest),
                SettingsDataItem("woocommerce_enable_signup_and_login_from_checkout", signup)),
            theme = Theme(AppSettings(CheckoutSettings(toggle)))))
        session.saveSettings(activity, SettingsData().apply { add(SettingsDataItem("woocommerce_ship_to_destination", shipTo)) })
        // The countries come from the sample folder's countries.json, so their names and states
        // match the assertions below.
        session.saveCountries(activity, Gson().fromJson(File("$SAMPLE_STORE/countries.json").readText(),
            object : TypeToken<ArrayList<CountryDataItem>>() {}.type))
        // Without the store the fields request fails, which
        // aFailingStoreHidesTheProgressBarAndBuildsNoFields relies on.
        if (withStore) store = startStore()
        val fragment = CheckoutFieldsFragment()
        // commitNow runs the transaction at once, so getBinding works right after it.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // The progress bar hides on success and on failure alike, so this wait ends either way.
        waitFor { fragment.getBinding().progressBar.visibility == View.GONE }
        return fragment
    }

    private fun ImageView.resource() = shadowOf(drawable).createdFromResId

    /**
     * The activity-scoped instance, where the fragment leaves what continue collected.
     */
    private fun checkout() = ViewModelProvider(activity)[CheckoutViewModel::class.java]

    @Test
    fun theBindingFindsEveryViewOfTheLayout() {
        // createBinding alone inflates the layout, and it needs no store or session.
        val binding = CheckoutFieldsFragment().createBinding(LayoutInflater.from(activity), null)
        assertEquals(R.id.ams_button, binding.amsButton.id)
        assertEquals(R.id.tv_shipping_label, binding.tvShippingLabel.id)
    }

    @Test
    fun theStoresFieldsBuildOneViewPerTypeAndTheCountryFillsTheStates() {
        val binding = open(withStore = true).getBinding()
        val billing = binding.llContainerBilling
        // The field list builds eleven billing children of these view types, in this order; the
        // child at index 8 is a plain TextView label.
        val types = listOf(TextInputLayout::class, TextInputLayout::class, LinearLayout::class, AutoCompleteTextView::class,
            LinearLayout::class, CheckBox::class, TextInputLayout::class, TextInputLayout::class, TextView::class,
            TextInputLayout::class, TextInputLayout::class)
        assertEquals(types.size, billing.childCount)
        types.forEachIndexed { i, type -> assertTrue("field $i", type.isInstance(billing.getChildAt(i))) }
        assertEquals(3, binding.llContainerShipping.childCount)
        assertEquals("Address", (billing.getChildAt(8) as TextView).text.toString())
        val country = billing.getChildAt(9).findViewById<AutoCompleteTextView>(R.id.tv_country)
        // The country and state pickers share the id tv_country, so each one is looked up inside
        // its own child.
        val state = billing.getChildAt(10).findViewById<AutoCompleteTextView>(R.id.tv_country)
        assertEquals("Thailand", country.text.toString())
        // The state comes already filled in, and its adapter lists only the chosen country's
        // states.
        assertEquals("Chiang Mai", state.text.toString())
        assertEquals(listOf("Bangkok", "Chiang Mai"), (0 until state.adapter.count).map { state.adapter.getItem(it) })

        // Changing the country text swaps the state adapter to the new country's states and clears
        // the chosen state.
        country.setText("United States")
        assertEquals(listOf("California", "New York"), (0 until state.adapter.count).map { state.adapter.getItem(it) })
        assertEquals("", state.text.toString())
    }

    @Test
    fun continueHandsOnWhatWasTyped() {
        // shipTo shipping opens the shipping section, so its values are collected too.
        val binding = open(shipTo = "shipping", withStore = true).getBinding()
        val billing = binding.llContainerBilling
        val date = billing.getChildAt(7).findViewById<EditText>(R.id.et_value)
        date.requestFocus()
        // Focusing and clicking the date field opens a DatePickerDialog; the dialog counts months
        // from zero, so the month passed is one less than the month shown.
        date.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 2, 7) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work posted by the dialog's button before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        date.clearFocus()
        // The field shows month/day/year, while the collected billing_date below is
        // year-month-day.
        assertEquals("3/7/2026", date.text.toString())
        billing.getChildAt(0).findViewById<EditText>(R.id.et_value).setText("Somchai")
        (billing.getChildAt(4).findViewById<RadioGroup>(R.id.radio_group).getChildAt(1) as RadioButton).isChecked = true
        (billing.getChildAt(5) as CheckBox).isChecked = true
        binding.llContainerShipping.getChildAt(0).findViewById<EditText>(R.id.et_value).setText("Malee")
        binding.amsButton.performClick()

        val checkout = checkout()
        // Empty fields are absent from the map; the radio group's second option gives No, and the
        // ticked checkbox gives 1.
        assertEquals(mapOf("billing_first_name" to "Somchai", "billing_wrap" to "No", "billing_news" to "1",
            "billing_date" to "2026-03-07", "billing_country" to "Thailand", "billing_state" to "Chiang Mai"), checkout.billingDetails)
        // The shipping country appears even though nothing was typed there.
        assertEquals(mapOf("shipping_first_name" to "Malee", "shipping_country" to "United States"), checkout.shippingDetails)
        // Both flags follow the ticks shown when continue was pressed.
        assertTrue(checkout.isShipToDifferentAddress)
        assertTrue(checkout.isCreateAccountChecked)
    }

    /**
     * Each row gives guest checkout, signup, the update toggle and the login, then the create row,
     * the update row, isCreateAccountChecked and showCreateAccount expected after continue. When
     * logged out with guest checkout off and signup on, the create row is hidden, yet
     * showCreateAccount becomes true. When logged in, the update row shows and the tick is set
     * only when the toggle is 1; 0 or null hide both rows.
     */
    @Test
    fun theAccountRowsFollowTheSettingsAndTheLogin() {
        // guest checkout, signup, update toggle, logged in -> create row, update row, ticked, create mandatory
        listOf(
            listOf("yes", "yes", "0", false) to listOf(View.VISIBLE, View.GONE, true, false),
            listOf("yes", "yes", "1", true) to listOf(View.GONE, View.VISIBLE, true, false),
            listOf("yes", "yes", "0", true) to listOf(View.GONE, View.GONE, false, false),
            listOf("yes", "yes", null, true) to listOf(View.GONE, View.GONE, false, false),
            listOf("no", "yes", "1", false) to listOf(View.GONE, View.GONE, false, true),
            listOf("no", "no", "1", true) to listOf(View.GONE, View.VISIBLE, true, false),
            listOf("yes", "no", "0", false) to listOf(View.GONE, View.GONE, false, false)
        ).forEach { (given, expected) ->
            val binding = open(given[0] as String, given[1] as String, given[2] as String?, loggedIn = given[3] as Boolean).getBinding()
            // Each round reopens the screen on the same activity, and the shared view model keeps
            // the previous round's values until continue overwrites them. showCreateAccount is
            // compared to false, not to null, so continue sets it even when signup is not
            // mandatory.
            binding.amsButton.performClick()
            assertEquals("$given", expected, listOf(binding.clCreateAccount.visibility, binding.clUpdateAccount.visibility,
                checkout().isCreateAccountChecked, checkout().showCreateAccount.value))
        }
    }

    @Test
    fun theShipToSettingDecidesTheShippingSection() {
        // With billing, the shipping section starts hidden and its tick unchecked.
        open(shipTo = "billing").getBinding().apply {
            assertEquals(View.GONE, llContainerShipping.visibility)
            assertEquals(R.drawable.unchecked, ivShipDiffAddress.resource())
        }
        open(shipTo = "shipping").getBinding().apply {
            assertEquals(View.VISIBLE, llContainerShipping.visibility)
            assertEquals(R.drawable.ic_tick, ivShipDiffAddress.resource())
        }
        // billing_only hides the shipping label, the shipping section and the tick row, and it
        // records the mode in UserSession.
        open(shipTo = "billing_only").getBinding().apply {
            assertEquals(listOf(View.GONE, View.GONE, View.GONE),
                listOf(tvShippingLabel.visibility, llContainerShipping.visibility, clShipDiffAddress.visibility))
            assertTrue(UserSession.getInstance().isBillingOnly)
        }
    }

    @Test
    fun theTicksFlip() {
        // Each tap on the tick flips the section's visibility and the icon.
        val binding = open(shipTo = "billing").getBinding()
        binding.ivShipDiffAddress.performClick()
        assertEquals(View.VISIBLE, binding.llContainerShipping.visibility)
        assertEquals(R.drawable.ic_tick, binding.ivShipDiffAddress.resource())
        binding.ivShipDiffAddress.performClick()
        assertEquals(View.GONE, binding.llContainerShipping.visibility)

        // The create-account tick starts checked with open's defaults, and one tap unchecks it.
        assertEquals(R.drawable.ic_tick, binding.ivCreateAccount.resource())
        binding.ivCreateAccount.performClick()
        assertEquals(R.drawable.unchecked, binding.ivCreateAccount.resource())
        binding.amsButton.performClick()
        assertEquals(false, checkout().isCreateAccountChecked)
        assertEquals(false, checkout().isShipToDifferentAddress)
    }

    @Test
    fun aFailingStoreHidesTheProgressBarAndBuildsNoFields() {
        // With no store the fields request fails, yet the progress bar hides and no billing views
        // are built.
        val binding = open().getBinding()
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(0, binding.llContainerBilling.childCount)
    }
}
