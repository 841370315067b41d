/*
 * Loads the store's checkout field definitions and keeps the country and state choices for the
 * billing and shipping sections. getRegion matches the chosen name against the country list while
 * ignoring case, and it takes the first match, so a choice of thailand finds Thailand's states. An
 * empty list or an unknown name gives null states.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.countries.State
import kotlinx.coroutines.launch
import network.Resource
import repository.FieldEditorRepository

class FieldEditorViewModel(private val repository: FieldEditorRepository) : ViewModel() {
    /**
     * Receives a Success or a Failure from each getCheckoutFields call, and the latest call wins.
     */
    val checkoutFieldsResponse = MutableLiveData<Resource>()

    /** The countries to choose from and the name of the chosen one. */
    var countryRegion = Pair(ArrayList<CountryDataItem>(), "")

    /** The states of the chosen billing country, for the billing state field. */
    val regionList = MutableLiveData<ArrayList<State>>()

    /** The states of the chosen shipping country, for the shipping state field. */
    val shippingRegionList = MutableLiveData<ArrayList<State>>()

    /** The state list of the billing or of the shipping section. */
    fun regionList(isBilling: Boolean) = if (isBilling) regionList else shippingRegionList

    fun getCheckoutFields(url: String) = viewModelScope.launch {
        // HTTP errors throw HttpException inside Resource.of and arrive as a Failure.
        checkoutFieldsResponse.value = Resource.of { repository.getCheckoutFields(url) }
    }

    /**
     * The chosen country's name and its states, or null states when no country has that name.
     */
    fun getRegion(): Pair<String, ArrayList<State>?> =
        countryRegion.second to countryRegion.first.firstOrNull { it.name.equals(countryRegion.second, true) }?.states
}
