/*
 * Fetches the customer's reward points and the discount they would give; each call publishes only
 * on success.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.siam.android.network.models.rewards.EffectiveRewardsDiscountModel
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import network.Resource
import repository.RewardsRepository

class RewardsViewModel(private val repository: RewardsRepository) : ViewModel() {
    val points = MutableLiveData<Int>()

    /** The discount of the applied points; "0" when none are applied. */
    val rewardsAmount = MutableLiveData<String>()

    /**
     * A failed call publishes nothing, so points keeps its previous value.
     */
    fun loadPoints(url: String) = viewModelScope.launch {
        (Resource.of { repository.getRewardsAndPoints(url) } as? Resource.Success)?.let {
            points.value = (it.data as JsonObject)["points"].asInt
        }
    }

    fun applyRewards(url: String) = viewModelScope.launch {
        // If no points have been loaded yet, the request asks for 0 points.
        val model = EffectiveRewardsDiscountModel(points.value ?: 0)
        (Resource.of { repository.getEffectiveDiscount(url, model) } as? Resource.Success)?.let {
            // The discount stays a string as the store sends it, such as 5.00.
            rewardsAmount.value = (it.data as JsonObject)["discount"].asString
        }
    }
}
