/*
 * Suspends to fetch auth cookies for a user token via LoginRepository.
 */
package repository

class UserAuthCookiesLoader(private val repository: LoginRepository, private val userToken: String, private val cookieSource: String) {
    /**
     * cookieSource goes to buildHeaders rather than the request itself.
     */
    suspend fun load() = repository.apiInterface.getUserAuthCookies(userToken, repository.buildHeaders(cookieSource))
}
