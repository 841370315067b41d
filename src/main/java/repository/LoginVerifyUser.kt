/*
 * Builds headers without arguments, puts customerToken in a one-entry map under the username key,
 * and passes both with the url to verifyUser.
 */
package repository

import java.util.HashMap

class LoginVerifyUser(
    private val repository: LoginRepository,
    private val url: String,
    private val customerToken: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        val params = HashMap<String, String>().apply {
            this["username"] = customerToken
        }
        return repository.apiInterface.verifyUser(url, headers, params)
    }
}
