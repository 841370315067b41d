package repository

class MyAppsLogout(
    private val repository: HeadersRepository,
) {
    suspend operator fun invoke(
    ): Any {
        // logout receives only headers from createHeaders, with no url or params.
        val headers = repository.createHeaders()
        return repository.api.logout(headers)
    }
}
