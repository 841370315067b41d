/*
 * Suspends to fetch async dashboard data for dashboardKey via SplashRepository's API.
 */
package repository

class AsyncDashboardLoader(private val repository: SplashRepository, private val dashboardKey: String) {
    suspend fun load() = repository.api.getAsyncDashboard(dashboardKey, repository.buildHeaders())
}
