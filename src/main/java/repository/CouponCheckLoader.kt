/*
 * Suspends to check couponCode through ApplyCouponRepository's API with default headers.
 */
package repository

class CouponCheckLoader(private val repository: ApplyCouponRepository, private val couponCode: String) {
    suspend fun load() = repository.api.checkCoupon(couponCode, repository.buildHeaders())
}
