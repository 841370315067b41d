/*
 * Suspends to fetch a user profile via LoginRepository's API.
 */
package repository

class UserProfileLoader(private val repository: LoginRepository, private val userToken: String, private val userId: String) {
    /**
     * userId goes to buildHeaders rather than the request itself.
     */
    suspend fun load() = repository.apiInterface.getUserProfile(userToken, repository.buildHeaders(userId))
}
