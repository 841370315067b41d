/*
 * A named list type, so Gson reads it back from SettingsData::class.java without a TypeToken.
 */
package app.siam.android.network.models.settings

class SettingsData : ArrayList<SettingsDataItem>()

data class SettingsDataItem(val id: String?, val value: String?)
