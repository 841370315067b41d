package repository

class UserLoginLoader(private val repository: LoginRepository, private val loginKey: String, private val credentials: HashMap<String, String>) {
    /**
     * credentials map is forwarded by reference, unchanged, alongside loginKey.
     */
    suspend fun load() = repository.api.userLogin(loginKey, repository.buildHeaders(), credentials)
}
