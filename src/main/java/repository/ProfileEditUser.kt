package repository

import java.util.HashMap

class ProfileEditUser(
    private val repository: ProfileRepository,
    private val url: String,
    private val customerToken: String,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke(
    ): Any {
        // Headers are built with the customer token, and the values in params may be of any type.
        val headerMap = repository.buildHeaders(customerToken)
        return repository.apiInterface.editUserProfile(url, headerMap, params)
    }
}
