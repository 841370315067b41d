package repository

import java.util.HashMap

class ProfileChangePassword(
    private val repository: ProfileRepository,
    private val url: String,
    private val customerToken: String,
    private val params: HashMap<String, String>,
) {
    suspend operator fun invoke(
    ): Any {
        // Unlike most calls here, buildHeaders gets the customer token, and params are passed
        // through unchanged.
        val headerMap = repository.buildHeaders(customerToken)
        return repository.apiInterface.changePassword(url, headerMap, params)
    }
}
