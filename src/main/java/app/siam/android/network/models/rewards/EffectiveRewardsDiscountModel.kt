/*
 * Body of getEffectiveDiscount: a count of reward points.
 */
package app.siam.android.network.models.rewards

data class EffectiveRewardsDiscountModel(val points: Int)
