/*
 * Suspends to fetch init data for initKey via SplashRepository's API.
 */
package repository

class InitDataLoader(private val repository: SplashRepository, private val initKey: String) {
    suspend fun load() = repository.api.getInitData(initKey, repository.buildHeaders())
}
