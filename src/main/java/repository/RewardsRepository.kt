/*
 * Fetches rewards and points, and requests an effective discount, building headers for each call.
 */
package repository

import app.base.BaseRepository
import network.ApiService
import app.siam.android.network.models.rewards.EffectiveRewardsDiscountModel

class RewardsRepository(val api: ApiService) : BaseRepository() {

    suspend fun getRewardsAndPoints(key: String) = api.getRewardsAndPoints(key, buildHeaders())

    /**
     * The discount model is sent as given, alongside the key and headers.
     */
    suspend fun getEffectiveDiscount(key: String, effectiveRewardsDiscountModel: EffectiveRewardsDiscountModel) = api.getEffectiveDiscount(key, buildHeaders(), effectiveRewardsDiscountModel)
}
