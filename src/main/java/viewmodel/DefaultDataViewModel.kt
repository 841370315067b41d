/*
 * Three calls run in order inside one Resource.of; the default data comes first because its
 * api_version_info holds the URLs of the other two.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.siam.android.network.models.countries.CountryDataItem
import app.siam.android.network.models.settings.SettingsData
import kotlinx.coroutines.launch
import network.Resource
import repository.DefaultDataLoader
import repository.ProfileAllCountriesLambda
import repository.ProfileRepository
import repository.SplashRepository

/**
 * Loads the store's default data, then the app settings and the countries at the URLs it gives.
 */
class DefaultDataViewModel(private val repository: SplashRepository) : ViewModel() {
    /**
     * Stays null until the first load ends, then holds a Success with the default data or a
     * Failure from whichever step threw.
     */
    val defaultDataResponse = MutableLiveData<Resource?>()
    var settings: SettingsData? = null
    var countries = ArrayList<CountryDataItem>()

    /**
     * settings and countries are assigned before the Success is posted, so observers of
     * defaultDataResponse can read them; a missing URL throws at !! and turns into a Failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun load() = viewModelScope.launch {
        defaultDataResponse.value = Resource.of {
            val data = DefaultDataLoader(repository, "default-data").load()
            val urls = data.api_version_info!!
            settings = repository.getAppSettings(urls.api_ams_get_app_settings!!.apiUrl)
            countries = ProfileAllCountriesLambda(ProfileRepository(repository.api), urls.api_ams_wc_get_countries!!.apiUrl)() as ArrayList<CountryDataItem>
            data
        }
    }
}
