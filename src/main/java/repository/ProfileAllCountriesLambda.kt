/*
 * Holds a ProfileRepository and a path. Invoking it builds headers without a token and fetches all
 * countries through apiInterface.
 */
package repository

class ProfileAllCountriesLambda(
    private val repository: ProfileRepository,
    private val path: String
) {
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getAllCountries(path, headers)
    }
}
