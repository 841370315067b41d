package repository

class CustomApiDataLambda(
    private val repository: DetailsRepository,
    private val path: String
) {
    /**
     * DetailsRepository is reached through apiInterface, and only path and headers are sent, no params.
     */
    suspend operator fun invoke(): Any {
        val headers = repository.buildHeaders()
        return repository.apiInterface.getCustomApiData(path, headers)
    }
}
