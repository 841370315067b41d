package repository

import java.util.HashMap

class MyAppsFetch(
    private val repository: HeadersRepository,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke(
    ): Any {
        // Uses createHeaders, not buildHeaders, and passes no url to fetchApps.
        val headers = repository.createHeaders()
        return repository.api.fetchApps(headers, params)
    }
}
