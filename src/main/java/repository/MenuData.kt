/*
 * Calls getMenuData with the url, fresh headers and appUsername passed directly rather than inside
 * a parameter map.
 */
package repository

class MenuData(
    private val repository: MenuRepository,
    private val url: String,
    private val appUsername: String,
) {
    suspend operator fun invoke(
    ): Any {
        val headers = repository.buildHeaders()
        return repository.api.getMenuData(url, headers, appUsername)
    }
}
