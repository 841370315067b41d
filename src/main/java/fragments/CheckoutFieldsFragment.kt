/*
 * Builds a checkout form at runtime from field definitions fetched from the server, and collects
 * what the user enters into one map for billing and one for shipping. onViewCreated first reads
 * the stored default data and settings to decide which account rows and ship-to-another-address
 * controls show. It then requests the field list, and on success hands each field to an add…Field
 * builder chosen by its type. Every builder inflates a row into the billing or shipping container
 * through inflateFieldLayout and reports later values through an onValue callback that writes into
 * billingFields or shippingFields. Country and state fields are linked through the view model's
 * region pair, a per-section region list and the shared isCountryAutoFill flag; Continue copies
 * the maps and two flags into the activity-scoped CheckoutViewModel.
 */
package fragments

import android.annotation.SuppressLint
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.siam.android.R
import app.siam.android.network.models.checkoutFields.CheckoutFieldData
import app.siam.android.network.models.checkoutFields.CustomCheckoutField
import app.siam.android.network.models.checkoutFields.MultipleOptionData
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.countries.State
import app.siam.android.network.models.defaultData.DefaultData
import app.siam.android.network.models.settings.SettingsData
import app.base.BaseFragment
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import network.ApiService
import network.Resource
import data.UserSession
import databinding.FragmentCheckoutFieldEditorBinding
import repository.FieldEditorRepository
import viewmodel.CheckoutViewModel
import viewmodel.FieldEditorViewModel
import java.util.Calendar
import java.util.Locale

class CheckoutFieldsFragment : BaseFragment<FragmentCheckoutFieldEditorBinding,
        FieldEditorRepository, FieldEditorViewModel, ApiService>() {

    /**
     * Assigned first thing in onViewCreated; every later read, including the checkout-fields API
     * URL lookup, depends on that order.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Stays null when no settings are stored, in which case the ship-to setting is skipped and the
     * shipping section keeps its layout visibility.
     */
    private var settingsData: SettingsData? = null

    /**
     * Assigned only when the fields request succeeds.
     */
    private lateinit var checkoutFields: CheckoutFieldData

    /**
     * Scoped to the activity, so the values written on Continue outlive this fragment and are
     * visible to other fragments of the same activity.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    /**
     * One flag shared by the create-account and update-account rows; set by the visibility logic,
     * flipped by either tick and handed over on Continue.
     */
    private var isCreateAccountChecked = false
    /**
     * Starts false, is set by the ship-to setting, flipped by the tick, and decides whether the
     * shipping container is visible.
     */
    private var isShipToDifferentAddress = false
    /**
     * Cleared when the ship-to setting marks the session billing-only or cannot be read.
     */
    private var isShippingAllowed = true
    /**
     * Starts true. The first text change in any country field, billing or shipping, clears it,
     * after which state fields blank their text on each region update instead of prefilling.
     */
    private var isCountryAutoFill = true

    // Each field's value by the field's name, as the user gives it
    private val billingFields = HashMap<String, String?>()
    /**
     * Filled only by shipping rows. It is copied on Continue whether or not the shipping section
     * is visible, and holds keys only for fields that have reported a value.
     */
    private val shippingFields = HashMap<String, String?>()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getViewModelClass() = FieldEditorViewModel::class.java

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child in a fixed
     * order. The first lookup that returns null ends the run block, and that view's resource name
     * goes into the thrown NullPointerException. cl_parent and rl_button are checked but not
     * passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckoutFieldEditorBinding {
        val root: View = inflater.inflate(R.layout.fragment_checkout_field_editor, container, false)

        // Holds the id of the view that is looked up, reported when it is missing
        var missingId = R.id.ams_button
        run {
            val continue_ = ViewBindings.findChildViewById<AMSButtonView>(root, R.id.ams_button) ?: return@run
            missingId = R.id.ams_title_bar
            val amsTitleBar = ViewBindings.findChildViewById<AMSTitleBar>(root, R.id.ams_title_bar) ?: return@run
            missingId = R.id.cl_create_account
            val clCreateAccount = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.cl_create_account) ?: return@run
            missingId = R.id.cl_parent
            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.cl_parent) ?: return@run
            missingId = R.id.cl_ship_diff_address
            val clShipDiffAddress = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.cl_ship_diff_address) ?: return@run
            missingId = R.id.cl_update_account
            val clUpdateAccount = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.cl_update_account) ?: return@run
            missingId = R.id.iv_create_account
            val ivCreateAccount = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_create_account) ?: return@run
            missingId = R.id.iv_ship_diff_address
            val ivShipDiffAddress = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_ship_diff_address) ?: return@run
            missingId = R.id.iv_update_account
            val ivUpdateAccount = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_update_account) ?: return@run
            missingId = R.id.ll_container_billing
            val llContainerBilling = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_container_billing) ?: return@run
            missingId = R.id.ll_container_shipping
            val llContainerShipping = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_container_shipping) ?: return@run
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress_bar) ?: return@run
            missingId = R.id.rl_button
            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_button) ?: return@run
            missingId = R.id.tv_billing_label
            val tvBillingLabel = ViewBindings.findChildViewById<TextView>(root, R.id.tv_billing_label) ?: return@run
            missingId = R.id.tv_shipping_label
            val tvShippingLabel = ViewBindings.findChildViewById<TextView>(root, R.id.tv_shipping_label) ?: return@run

            // The root must be a FrameLayout, or the cast throws ClassCastException, and the
            // arguments must follow the binding constructor's order.
            return FragmentCheckoutFieldEditorBinding(root as FrameLayout, continue_, amsTitleBar, clCreateAccount,
                clShipDiffAddress, clUpdateAccount, ivCreateAccount, ivShipDiffAddress, ivUpdateAccount,
                llContainerBilling, llContainerShipping, progressBar, tvBillingLabel, tvShippingLabel)
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds the repository on an ApiService created by the base class's remoteDataSource.
     */
    override fun createRepository(): FieldEditorRepository {
        return FieldEditorRepository(remoteDataSource.buildApi(ApiService::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both reads happen before anything below uses defaultData or settingsData.
        defaultData = UserSession.getInstance().getDefaultData(requireContext())
        settingsData = UserSession.getInstance().getSettings(requireContext())

        // Only the override taking AMSTitleBar.b acts, passing the type and this fragment to
        // showFragmentWithLeftButton; the other overrides are empty.
        getBinding().amsTitleBar.setTitleBarListener(object : w7.e {
            override fun R() {}
            override fun Y(eventToFire: String) {}

            override fun a(type: AMSTitleBar.b) {
                showFragmentWithLeftButton(type, this@CheckoutFieldsFragment)
            }

            override fun i(type: AMSTitleBar.c) {}

            override fun m() {}
        })
        getBinding().amsButton.a(getString(R.string.continue_))
        // Continue only copies state into checkoutViewModel; nothing here navigates.
        getBinding().amsButton.setOnClickListener {
            onContinueClicked()
        }

        // All three start false, so a missing account_settings list or a missing id leaves its
        // flag false.
        var isCreateAccountAllowedGuest = false
        var isCreateAccountAllowedLoggedIn = false
        var isLoginReminder = false
        // A flag becomes true only when the value is exactly "yes"; if an id appears twice, the
        // later entry wins.
        defaultData.account_settings?.forEach {
            when(it.id) {
                "woocommerce_enable_checkout_login_reminder" -> isLoginReminder = it.value == "yes"
                "woocommerce_enable_guest_checkout" -> isCreateAccountAllowedGuest = it.value == "yes"
                "woocommerce_enable_signup_and_login_from_checkout" -> isCreateAccountAllowedLoggedIn = it.value == "yes"
            }
        }


        // Traced through the three branches, this is true exactly when guest checkout and signup
        // from checkout are both on, whatever the login reminder says.
        val isShowCreateAccount: Boolean =
            if (isLoginReminder && isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn)
                true
            else if (isLoginReminder && isCreateAccountAllowedGuest && !isCreateAccountAllowedLoggedIn)
                false
            else (!isLoginReminder && isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn)

        // Traced through all branches, this is true exactly when signup from checkout is on:
        // reminder off, guest off and signup on falls to the last line and gives true, and signup
        // off gives false in every branch.
        val isShowUpdateAccount: Boolean =
            if (isLoginReminder && isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn)
                true
            else if (isLoginReminder && isCreateAccountAllowedGuest && !isCreateAccountAllowedLoggedIn)
                false
            else if (!isLoginReminder && isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn)
                true
            else !isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn

        // Guest checkout is off while signup from checkout is on
        val isCreateAccountMandatory: Boolean = !isCreateAccountAllowedGuest && isCreateAccountAllowedLoggedIn

        // Read as not logged in when the preference is absent, so a first run with mandatory
        // account creation sets this true.
        checkoutViewModel.showCreateAccount.value =
            !requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false) && isCreateAccountMandatory

        // The value 1 maps to true, any other integer maps to false, and a missing setting yields
        // false.
        val showUpdateProfile: Boolean = defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout?.toInt()?.let {
            it == 1
        } ?: false

        // Row choice: when create is shown, a logged-in user gets only the update row, and only if
        // showUpdateProfile is set; a guest gets the create row. With only showUpdateProfile, a
        // logged-in user gets the ticked update row and a guest gets neither. With neither, both
        // rows hide and the flag keeps its current value.
        if (isShowCreateAccount || showUpdateProfile) {
            if (isShowCreateAccount) {
                val isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)
                if (isLoggedIn) {
                    getBinding().clCreateAccount.visibility = View.GONE
                    getBinding().clUpdateAccount.visibility = View.GONE
                    isCreateAccountChecked = false
                    if (showUpdateProfile) {
                        getBinding().clUpdateAccount.visibility = View.VISIBLE
                        isCreateAccountChecked = true
                        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                        getBinding().ivUpdateAccount.setImageDrawable(icon)
                    }
                } else {
                    // A guest sees the create row, ticked or not according to isShowUpdateAccount,
                    // and the flag follows the tick.
                    getBinding().clCreateAccount.visibility = View.VISIBLE
                    getBinding().clUpdateAccount.visibility = View.GONE
                    if (isShowUpdateAccount) {
                        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                        getBinding().ivCreateAccount.setImageDrawable(icon)
                        isCreateAccountChecked = true
                    } else {
                        isCreateAccountChecked = false
                        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                        getBinding().ivCreateAccount.setImageDrawable(icon)
                    }
                }
            } else {
                // Reached only through showUpdateProfile, so a logged-in user gets the update row
                // already ticked.
                val isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)
                if (isLoggedIn) {
                    getBinding().clCreateAccount.visibility = View.GONE
                    getBinding().clUpdateAccount.visibility = View.VISIBLE
                    isCreateAccountChecked = true
                    val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                    getBinding().ivUpdateAccount.setImageDrawable(icon)
                } else {
                    getBinding().clCreateAccount.visibility = View.GONE
                    getBinding().clUpdateAccount.visibility = View.GONE
                    isCreateAccountChecked = false
                }
            }
        } else {
            getBinding().clCreateAccount.visibility = View.GONE
            getBinding().clUpdateAccount.visibility = View.GONE
        }

        // Both ticks flip the same isCreateAccountChecked flag. The argument only chooses which
        // row's icon is redrawn.
        getBinding().ivCreateAccount.setOnClickListener {
            onAccountTickClicked(true)
        }

        getBinding().ivUpdateAccount.setOnClickListener {
            onAccountTickClicked(false)
        }

        // The ship-to-destination setting decides whether the shipping fields are shown
        settingsData?.let {
            // Only the first matching entry is used. With no match, the shipping section stays as
            // laid out and isShipToDifferentAddress stays false.
            val shippingValue = it.filter { item -> item.id == "woocommerce_ship_to_destination" }
            if (shippingValue.isNotEmpty()) {
                try {
                    // If the stored value is null, toString gives "null", which matches neither
                    // word and so takes the billing-only branch.
                    val shipToValue = shippingValue.first().value.toString()
                    // The value is compared case-insensitively. "shipping" shows the shipping
                    // fields with the box ticked, and "billing" hides them and leaves the box
                    // unticked. Any other value marks the session billing-only and hides everything
                    // shipping-related.
                    if (shipToValue.equals("billing", true)) {
                        isShipToDifferentAddress = false
                        getBinding().llContainerShipping.visibility = View.GONE
                        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                        getBinding().ivShipDiffAddress.setImageDrawable(icon)
                    } else if (shipToValue.equals("shipping", true)) {
                        isShipToDifferentAddress = true
                        getBinding().llContainerShipping.visibility = View.VISIBLE
                        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                        getBinding().ivShipDiffAddress.setImageDrawable(icon)
                    } else {
                        // Written on the UserSession singleton, so the billing-only mark is
                        // visible outside this fragment.
                        UserSession.getInstance().isBillingOnly = true
                        isShippingAllowed = false
                        getBinding().tvShippingLabel.visibility = View.GONE
                        getBinding().llContainerShipping.visibility = View.GONE
                        getBinding().clShipDiffAddress.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // The failure path also hides both account rows but leaves the
                    // ship-to-different-address row as laid out.
                    e.printStackTrace()
                    // On failure the shipping and account sections are hidden
                    UserSession.getInstance().isBillingOnly = true
                    isShippingAllowed = false
                    getBinding().tvShippingLabel.visibility = View.GONE
                    getBinding().llContainerShipping.visibility = View.GONE
                    getBinding().clCreateAccount.visibility = View.GONE
                    getBinding().clUpdateAccount.visibility = View.GONE
                }
            }
        }

        getBinding().ivShipDiffAddress.setOnClickListener {
            onShipDiffAddressClicked()
        }

        // The progress bar stays up until the observer receives a result of any kind.
        getBinding().progressBar.visibility = View.VISIBLE
        // A null anywhere along this chain throws at !! before the request is made.
        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl!!
        getViewModel().getCheckoutFields(apiUrl)

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        getViewModel().checkoutFieldsResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    getBinding().progressBar.visibility = View.GONE

                    // The data is cast to CheckoutFieldData, so any other payload type throws
                    // here. The fields are saved to UserSession before any view is built.
                    UserSession.getInstance().saveCheckoutFields(requireContext(), it.data as CheckoutFieldData)

                    checkoutFields = it.data as CheckoutFieldData

                    // Views are appended in server order, billing into llContainerBilling and
                    // shipping into llContainerShipping. Unknown types are skipped, and each
                    // field's value is recorded under its name.
                    checkoutFields.checkout_billing_fields?.forEach { field ->
                        when (field.type) {
                            "password", "text" -> addTextField(field, true) { billingFields[field.name] = it }
                            "textarea" -> addTextAreaField(field, true) { billingFields[field.name] = it }
                            "select" -> addSelectField(field, true) { billingFields[field.name] = it }
                            "radio" -> addRadioField(field, true) { billingFields[field.name] = it }
                            "checkbox" -> addCheckboxField(field, true) { billingFields[field.name] = it }
                            "multiselect" -> addMultiselectField(field, true) { billingFields[field.name] = it }
                            "date" -> addDateField(field, true) { billingFields[field.name] = it }
                            "heading" -> addHeadingField(field, true)
                            "country" -> addCountryField(field, true) { billingFields[field.name] = it }
                            "state" -> addStateField(field, true) { billingFields[field.name] = it }
                            else -> {}
                        }
                    }

                    // Uses the same type mapping as the billing loop, with isBilling false so rows
                    // go into llContainerShipping and values into shippingFields; headings report
                    // no value and so add no key.
                    checkoutFields.checkout_shipping_fields?.forEach { field ->
                        when (field.type) {
                            "password", "text" -> addTextField(field, false) { shippingFields[field.name] = it }
                            "textarea" -> addTextAreaField(field, false) { shippingFields[field.name] = it }
                            "select" -> addSelectField(field, false) { shippingFields[field.name] = it }
                            "radio" -> addRadioField(field, false) { shippingFields[field.name] = it }
                            "checkbox" -> addCheckboxField(field, false) { shippingFields[field.name] = it }
                            "multiselect" -> addMultiselectField(field, false) { shippingFields[field.name] = it }
                            "date" -> addDateField(field, false) { shippingFields[field.name] = it }
                            "heading" -> addHeadingField(field, false)
                            "country" -> addCountryField(field, false) { shippingFields[field.name] = it }
                            "state" -> addStateField(field, false) { shippingFields[field.name] = it }
                            else -> {}
                        }
                    }

                    // Only a null list hides a section. An empty list leaves its label and
                    // container visible with no rows.
                    if (checkoutFields.checkout_billing_fields == null) {
                        getBinding().tvBillingLabel.visibility = View.GONE
                        getBinding().llContainerBilling.visibility = View.GONE
                    }
                    if (checkoutFields.checkout_shipping_fields == null) {
                        getBinding().tvShippingLabel.visibility = View.GONE
                        getBinding().llContainerShipping.visibility = View.GONE
                    }
                }
                else -> {
                    // Any result other than success only hides the progress bar; no form is built
                    // and no message is shown.
                    getBinding().progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports "1" or "0" only when the box changes, so an untouched box leaves no key in the map.
     */
    private fun addCheckboxField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_checkbox, isBilling)
        view.findViewById<CheckBox>(R.id.checkbox).apply {
            text = field.getCustomField(requireContext()).fieldName
            setOnCheckedChangeListener { _, isChecked ->
                onValue(if (isChecked) "1" else "0")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addCountryField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)

        val inputLayout = view.findViewById<TextInputLayout>(R.id.til_country)
        val button = view.findViewById<AutoCompleteTextView>(R.id.tv_country)
        // The profile may be null, in which case null billing and shipping are passed on.
        val profile = UserSession.getInstance().getProfile(requireContext())
        val customField = field.getCustomField(requireContext(), profile?.billing, profile?.shipping)
        inputLayout.hint = customField.fieldName
        // The dropdown and the region pair use getCountries, while the prefill match below scans
        // getCountryList.
        val countries = UserSession.getInstance().getCountries(requireContext())
        // fieldText is matched case-insensitively against country codes. The first match's name is
        // shown and reported, and its states go to this section's region list, which its state field
        // observes.
        if (customField.fieldText.isNotEmpty()) {
            val countriesList = arrayListOf<CountryDataItem>()
            UserSession.getInstance().getCountryList(requireContext()).forEach { country ->
                if (country.code.equals(customField.fieldText, true)) {
                    countriesList.add(country)
                }
            }
            if (countriesList.isNotEmpty()) {
                val country = countriesList.first()
                button.setText(country.name)
                onValue(country.name)
                // The pair holds the full country list and the chosen name; getRegion's second
                // value, when not null, is posted to this section's region list.
                getViewModel().countryRegion = Pair(countries, country.name)
                getViewModel().getRegion().second?.let { getViewModel().regionList(isBilling).value = it }
            }
        }
        // Lists every country name in the order getCountries returns them.
        val countryNames = arrayListOf<String>()
        countries.forEach { countryDataItem ->
            countryNames.add(countryDataItem.name)
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, countryNames)
        button.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        // Returning false leaves the touch unconsumed, so normal focus and cursor handling still
        // run after the dropdown opens.
        button.setOnTouchListener { _, _ ->
            button.showDropDown()
            false
        }
        // The watcher is added after the prefill, so setting the prefilled name neither clears
        // isCountryAutoFill nor reports twice.
        button.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs on every change, including each typed character. It reports the raw text, which
            // may match no country, and recomputes the region from it.
            override fun afterTextChanged(p0: Editable?) {
                isCountryAutoFill = false
                getViewModel().countryRegion = Pair(countries, p0.toString())
                getViewModel().getRegion().second?.let { getViewModel().regionList(isBilling).value = it }
                onValue(p0.toString())
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addMultiselectField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_multiselect, isBilling)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.til_label)
        val editText = view.findViewById<EditText>(R.id.et_value)

        inputLayout.hint = field.getCustomField(requireContext()).fieldName

        val optionsString = field.options ?: arrayListOf()

        val options = arrayListOf<MultipleOptionData>()
        optionsString.forEach { string ->
            options.add(MultipleOptionData(string, false))
        }

        editText.setOnClickListener {
            // The field shows joinedNames() while the tag holds ampersandJoinedNames(). Only the tag
            // value is reported.
            val moreOptionsFragment = options.takeIf { it.isNotEmpty() }?.let { it1 -> MultipleOptionsFragment(it1) {
                // A null result clears both the shown text and the tag, and reports an empty
                // string.
                editText.setText(it?.joinedNames() ?: "")
                editText.tag = it?.ampersandJoinedNames() ?: ""
                onValue(editText.tag.toString())
            } }
            moreOptionsFragment?.show(childFragmentManager, "OptionsRegion")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addRadioField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_radio, isBilling)
        val tvLabel = view.findViewById<TextView>(R.id.tv_label)
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)

        tvLabel.text = field.getCustomField(requireContext()).fieldName

        val options = field.options
        if (options != null) {
            options.forEach { option ->
                val radioButton = RadioButton(requireContext())
                radioButton.id = View.generateViewId()
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )

                // Set the text for the RadioButton
                radioButton.text = option
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL

                // Add the RadioButton to the RadioGroup
                radioGroup.addView(radioButton)
            }
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val index = group.indexOfChild(group.findViewById<View>(checkedId))
                options.getOrNull(index)?.let { onValue(it) }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addStateField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.til_country)
        val button = view.findViewById<AutoCompleteTextView>(R.id.tv_country)

        val profile = UserSession.getInstance().getProfile(requireContext())
        val customField = field.getCustomField(requireContext(), profile?.billing, profile?.shipping)

        inputLayout.hint = customField.fieldName

        // The first adapter uses whatever region the view model held when the field was built.
        // Each update of this section's region list replaces it.
        val states = getViewModel().getRegion().second
        val stateNames = states?.map { it.name } ?: arrayListOf()
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, stateNames)
        button.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        // Each post rebuilds the adapter from the posted regions; a null list gives an empty
        // dropdown.
        getViewModel().regionList(isBilling).observe(viewLifecycleOwner) { regions ->
            if (isCountryAutoFill) {
                // The prefill matches fieldText case-insensitively against the state codes
                // captured when the field was built, not against the newly posted regions, and
                // shows and reports the first match's name.
                states?.let {
                    val statesList = arrayListOf<State>()
                    it.forEach { state ->
                        if (state.code.equals(customField.fieldText, true)) {
                            statesList.add(state)
                        }
                    }
                    if (statesList.isNotEmpty()) {
                        button.setText(statesList.first().name)
                        onValue(statesList.first().name)
                    }
                }
            } else {
                // After any country edit, each region update empties the state text, and the
                // watcher below reports that empty string.
                button.setText("")
            }

            val regionAdapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_item_dropdown,
                regions?.map { it.name } ?: arrayListOf())
            button.setAdapter(regionAdapter)
            regionAdapter.notifyDataSetChanged()
        }
        // Reports every change without skipping null, including text set later by the observer.
        button.addTextChangedListener(AfterTextCallbackWatcher(onValue))
        button.setOnTouchListener { _, _ ->
            button.showDropDown()
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addDateField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_dateview, isBilling)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.til_label)
        val editText = view.findViewById<TextInputEditText>(R.id.et_value)

        inputLayout.hint = field.getCustomField(requireContext()).fieldName

        editText.inputType = InputType.TYPE_NULL

        editText.setOnClickListener {
            showDatePicker(editText, onValue)
        }
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // An empty field reports null, which still creates the key in the map.
                    if (editText.text.isNullOrEmpty()) {
                        onValue(null)
                    } else {
                        // Each part is split from the text on "/" and zero-padded below 10: text
                        // 3/7/YYYY gives month 03 and day 07 and reports YYYY-03-07. Text without
                        // two slashes, or with non-numeric month or day parts, throws here.
                        val mon = editText.text.toString().split("/")[0]
                        var month = mon
                        if (mon.toInt() < 10) {
                            month = "0$mon"
                        }
                        val day = editText.text.toString().split("/")[1]
                        var dd = day
                        if (day.toInt() < 10) {
                            dd = "0$day"
                        }
                        onValue(editText.text.toString().split("/")[2] + "-" + month + "-" + dd)
                    }
                }
            }
    }

    private fun showDatePicker(editText: EditText, onValue: (String?) -> Unit) {
        // The picker opens at the current date. The pick is shown as month/day/year, as the focus
        // listener reads it, and reported the way that listener reports it.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireContext(), { _, selectedYear, selectedMonth, selectedDay ->
            editText.setText("${selectedMonth + 1}/$selectedDay/$selectedYear")
            // Locale.US keeps the digits ASCII. The picker's zero-based month is shifted, so index
            // 0 is reported as 01.
            onValue(String.format(Locale.US, "%d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay))
        }, year, month, day)
        dialog.show()
    }

    /**
     * Adds a label-only row that reports no value.
     */
    private fun addHeadingField(field: CustomCheckoutField, isBilling: Boolean) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_heading, isBilling)
        view.findViewById<TextView>(R.id.tv_heading).apply {
            text = field.getCustomField(requireContext()).fieldName
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addSelectField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_dropdown, isBilling)
        val editText = view.findViewById<AutoCompleteTextView>(R.id.tv_value)

        editText.hint = field.getCustomField(requireContext()).fieldName

        val options = field.options ?: arrayListOf()
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.layout_item_dropdown,
            options
        )

        editText.setOnItemClickListener { parent, _, position, _ ->
            onValue(parent.getItemAtPosition(position).toString())
        }
        editText.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        editText.setOnTouchListener { _, _ ->
            editText.showDropDown()
            false
        }
    }

    private fun addTextField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        // When logged in, the field is prefilled from the saved profile's billing or shipping address
        val view = inflateFieldLayout(R.layout.layout_custom_field_textview, isBilling)

        val layout = view.findViewById<TextInputLayout>(R.id.til_label)
        val editText = view.findViewById<TextInputEditText>(R.id.et_value)

        // Logged out, the field is resolved without profile data, so only logged-in users get
        // profile prefill.
        val customField = if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
            val profile = UserSession.getInstance().getProfile(requireContext())
            field.getCustomField(requireContext(), profile?.billing, profile?.shipping)
        } else
            field.getCustomField(requireContext())

        layout.hint = customField.fieldName

        // The prefill is reported at once, so an untouched prefilled field still has a value. The
        // watcher is attached only after this setText, so the prefill is not reported a second
        // time.
        if (customField.fieldText.isNotEmpty()) {
            editText.setText(customField.fieldText)
            onValue(customField.fieldText)
        }

        // fieldType comes from the resolved custom field, not the server type that routed the
        // field here. Unknown types get plain text with the multi-line flag.
        when (customField.fieldType) {
            "email" -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "number" -> editText.inputType = InputType.TYPE_CLASS_NUMBER
            "password" -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                editText.transformationMethod = PasswordTransformationMethod()
            }
            else -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        editText.addTextChangedListener(TextInputCallback(onValue))
    }

    /**
     * Resolved without profile data, so text areas are never prefilled; the server placeholder
     * becomes the hint.
     */
    private fun addTextAreaField(field: CustomCheckoutField, isBilling: Boolean, onValue: (String?) -> Unit) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_textarea, isBilling)
        val label = view.findViewById<TextView>(R.id.tv_label)
        val editText = view.findViewById<EditText>(R.id.et_value)

        label.text = field.getCustomField(requireContext()).fieldName
        editText.hint = field.placeholder
        editText.addTextChangedListener(TextChangeCallback(onValue))
    }

    /**
     * Inflating with the container supplies its layout params, and attachToRoot false plus an
     * explicit addView appends the rows in the order the builders are called.
     */
    private fun inflateFieldLayout(layoutId: Int, isBilling: Boolean): View {
        val view: View
        if (isBilling) {
            view = layoutInflater.inflate(layoutId, getBinding().llContainerBilling, false)
            getBinding().llContainerBilling.addView(view)
        } else {
            view = layoutInflater.inflate(
                layoutId,
                getBinding().llContainerShipping,
                false
            )
            getBinding().llContainerShipping.addView(view)
        }
        return view
    }

    /**
     * Reports the full text after each change and skips a null Editable.
     */
    private class TextInputCallback(private val onValue: (String?) -> Unit): TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            p0?.let {
                onValue(it.toString())
            }
        }

    }

    /**
     * Behaves the same as TextInputCallback: full text after each change, nothing on null.
     */
    private class TextChangeCallback(private val onValue: (String?) -> Unit): TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            p0?.let {
                onValue(it.toString())
            }
        }

    }

    /**
     * Does not skip null; a null Editable becomes the string "null" through toString.
     */
    private class AfterTextCallbackWatcher(private val onValue: (String?) -> Unit): TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            onValue(p0.toString())
        }

    }

    /**
     * HashMap copies mean later edits in this form do not change the maps already handed to the
     * view model; only fields that reported a value appear as keys.
     */
    private fun onContinueClicked() {
        checkoutViewModel.billingDetails = HashMap(billingFields)
        checkoutViewModel.shippingDetails = HashMap(shippingFields)
        checkoutViewModel.isCreateAccountChecked = isCreateAccountChecked
        checkoutViewModel.isShipToDifferentAddress = isShipToDifferentAddress
    }

    /**
     * Each tap flips the flag, shows or hides the shipping container to match, and swaps the tick
     * icon.
     */
    private fun onShipDiffAddressClicked() {
        isShipToDifferentAddress = !isShipToDifferentAddress
        getBinding().llContainerShipping.visibility = if (isShipToDifferentAddress) View.VISIBLE else View.GONE
        val icon = ContextCompat.getDrawable(requireContext(), if (isShipToDifferentAddress) R.drawable.ic_tick else R.drawable.unchecked)
        getBinding().ivShipDiffAddress.setImageDrawable(icon)
    }

    /**
     * Flips the shared flag and redraws only the tapped row's icon, so the other row's icon can go
     * stale if both rows are visible.
     */
    private fun onAccountTickClicked(isCreateRow: Boolean) {
        isCreateAccountChecked = !isCreateAccountChecked
        val icon = ContextCompat.getDrawable(requireContext(), if (isCreateAccountChecked) R.drawable.ic_tick else R.drawable.unchecked)
        (if (isCreateRow) getBinding().ivCreateAccount else getBinding().ivUpdateAccount).setImageDrawable(icon)
    }


}
