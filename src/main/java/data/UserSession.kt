/*
 * Keeps one shared instance that writes each loaded object under its own preferences key as Gson
 * JSON. It reads each object back with the same key and the matching type. DefaultDataFragment
 * saves default data, settings and countries before any tab opens, and the tabs read default data
 * back, so a getDefaultData call before that save throws.
 */
package data

import android.content.Context
import app.siam.android.network.models.checkoutFields.CheckoutFieldData
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.defaultData.DefaultData
import app.siam.android.network.models.profile.ProfileData
import app.siam.android.network.models.settings.SettingsData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * What the app has loaded from the store, kept as JSON in the CMS_SHARED_PREFERENCES preferences.
 */
class UserSession private constructor() {
    var isBillingOnly = false

    private val gson = Gson()

    private fun preferences(context: Context) =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * apply() writes to disk in the background but updates the in-memory values at once, so a read
     * right after sees them. A null value is stored as the text null and reads back as null.
     */
    private fun save(context: Context, key: String, value: Any?) =
        preferences(context).edit().putString(key, gson.toJson(value)).apply()

    /**
     * A missing key gives null rather than an exception; the Type argument lets generic lists keep
     * their element type.
     */
    private fun <T> read(context: Context, key: String, type: Type): T? =
        preferences(context).getString(key, null)?.let { gson.fromJson<T>(it, type) }

    fun saveDefaultData(context: Context, data: DefaultData) = save(context, "defaultData", data)

    fun saveSettings(context: Context, settings: SettingsData?) = save(context, "settings", settings)

    fun saveCountries(context: Context, countries: ArrayList<CountryDataItem>) = save(context, "countries", countries)

    fun saveCheckoutFields(context: Context, data: CheckoutFieldData) = save(context, "checkoutFields", data)

    /**
     * !! turns a missing defaultData key into a NullPointerException.
     */
    fun getDefaultData(context: Context): DefaultData = read(context, "defaultData", DefaultData::class.java)!!

    fun getSettings(context: Context): SettingsData? = read(context, "settings", SettingsData::class.java)

    fun getProfile(context: Context): ProfileData? = read(context, "profile", ProfileData::class.java)

    fun getCountries(context: Context): ArrayList<CountryDataItem> =
        read(context, "countries", object : TypeToken<ArrayList<CountryDataItem>>() {}.type) ?: arrayListOf()

    fun getCountryList(context: Context) = getCountries(context)

    companion object {
        private val instance = UserSession()

        fun getInstance() = instance
    }
}
