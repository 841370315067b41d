/*
 * Suspends to log a user in via LoginRepository's API.
 */
package repository

class UserLoginLoader(private val repository: LoginRepository, private val loginKey: String, private val credentials: HashMap<String, String>) {
    /**
     * The credentials map is sent as given, with argument-free headers.
     */
    suspend fun load() = repository.apiInterface.userLogin(loginKey, repository.buildHeaders(), credentials)
}
