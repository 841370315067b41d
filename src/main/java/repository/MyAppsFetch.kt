package repository

import java.util.HashMap

class MyAppsFetch(
    private val repository: MyAppsRepository,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke(
    ): Any {
        // Uses getHeaderMap, not buildHeaders, and passes no url to fetchApps.
        val headers = repository.getHeaderMap()
        return repository.apiService.fetchApps(headers, params)
    }
}
