/*
 * Suspends to send billing details for a user token through BillingRepository.
 */
package repository

class BillingDetailsUpdater(private val repository: BillingRepository, private val userToken: String, private val billingId: String, private val billingDetails: HashMap<String, Any>) {
    /**
     * billingId is passed to buildHeaders, not placed in the request body.
     */
    suspend fun load() = repository.api.updateBillingDetails(userToken, repository.buildHeaders(billingId), billingDetails)
}
