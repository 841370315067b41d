/*
 * Holds one user-profile fetch. The token is passed to buildHeaders, then path and headers go to
 * getUserProfile.
 */
package repository

class ProfileUserLambda(
    private val repository: ProfileRepository,
    private val path: String,
    private val token: String
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders(token)
        return repository.apiInterface.getUserProfile(path, headers)
    }
}
