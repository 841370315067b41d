package repository

class MyAppsLogout(
    private val repository: MyAppsRepository,
) {
    suspend operator fun invoke(
    ): Any {
        // logout receives only headers from getHeaderMap, with no url or params.
        val headers = repository.getHeaderMap()
        return repository.apiService.logout(headers)
    }
}
