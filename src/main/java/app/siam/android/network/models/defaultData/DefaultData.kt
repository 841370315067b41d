/*
 * Shape of the store's default data as getDefaultData returns it. Every field is nullable, and the
 * list and rewards screens read api_version_info and their URL with !!, so they throw when the
 * store leaves one out.
 */
package app.siam.android.network.models.defaultData

import app.siam.android.network.models.settings.SettingsDataItem

/**
 * The store's default data: what the app's screens are built from.
 */
data class DefaultData(
    val account_settings: ArrayList<SettingsDataItem>?,
    val theme: Theme?,
    val api_version_info: ApiVersionInfo?,
    val currency_symbol: String?,
    val bottom_menu_items: ArrayList<BottomMenuItem?>?
)

data class Theme(val app_settings: AppSettings?)

data class AppSettings(val checkout_settings: CheckoutSettings?)

data class CheckoutSettings(val show_update_profile_toogle_on_checkout: String?)

/**
 * The URL of each of the store's endpoints that the screens call.
 */
data class ApiVersionInfo(
    val api_ams_get_app_settings: ApiUrl?,
    val api_ams_wc_get_countries: ApiUrl?,
    val api_ams_wc_get_checkout_fields: ApiUrl?,
    val api_ams_get_rewards: ApiUrl?,
    val api_ams_apply_rewards: ApiUrl?,
    val api_ams_get_pages: ApiUrl?,
    val api_ams_get_posts: ApiUrl?
)

data class ApiUrl(val apiUrl: String)

/**
 * item_type picks the screen HomeActivity.selectBottomMenu opens; item_name is the label shown.
 */
data class BottomMenuItem(val item_name: String?, val item_type: String?)
