/*
 * Suspends to fetch default data for dataKey via SplashRepository's API.
 */
package repository

class DefaultDataLoader(private val repository: SplashRepository, private val dataKey: String) {
    suspend fun load() = repository.api.getDefaultData(dataKey, repository.buildHeaders())
}
