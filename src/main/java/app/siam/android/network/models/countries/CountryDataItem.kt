/*
 * Country with its states as getAllCountries returns it; states may be null.
 */
package app.siam.android.network.models.countries

data class CountryDataItem(val code: String, val name: String, val states: ArrayList<State>?)

data class State(val code: String, val name: String)
