/*
 * Suspends to register a user with email and password via LoginRepository.
 */
package repository

class UserRegistrationLoader(private val repository: LoginRepository, private val userToken: String, private val email: String, private val password: String) {
    /**
     * The body is built fresh on each load call from the constructor values.
     */
    suspend fun load() = repository.apiInterface.registerUser(userToken, repository.buildHeaders(), HashMap<String, Any>().apply {
        put("email", email)
        put("password", password)
        // Every field other than email and password is an empty string, except register_type,
        // fixed at "0".
        put("first_name", "")
        put("last_name", "")
        put("register_type", "0")
        put("social_access_token", "")
        put("social_id", "")
        put("phone", "")
    })
}
