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
    val checkoutFieldsResponse = MutableLiveData<Resource>()

    /** The countries to choose from and the name of the chosen one. */
    var countryRegion = Pair(ArrayList<CountryDataItem>(), "")

    /** The states of the chosen country, for the state field. */
    val regionList = MutableLiveData<ArrayList<State>>()

    fun getCheckoutFields(url: String) = viewModelScope.launch {
        checkoutFieldsResponse.value = Resource.of { repository.getCheckoutFields(url) }
    }

    /**
     * The chosen country's name and its states, or null states when no country has that name.
     */
    fun getRegion(): Pair<String, ArrayList<State>?> =
        countryRegion.second to countryRegion.first.firstOrNull { it.name.equals(countryRegion.second, true) }?.states
}
