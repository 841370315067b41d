/*
 * Fetches post details, page details and related posts from the API service, and each call gets
 * headers from buildHeaders. Only page details builds its own query map.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class DetailsRepository(val apiInterface: ApiService) : BaseRepository() {

    suspend fun getPostDetails(key: String, params: HashMap<String, Any>) = apiInterface.getPostDetails(key, buildHeaders(), params)

    suspend fun getPageDetails(key: String, postId: String, pageTitle: String): Any {
        val headers = buildHeaders()
        // A LinkedHashMap keeps insertion order, so the map iterates include[], then page_id, then
        // page_title when it is present.
        val queries = LinkedHashMap<String, String>()
        // The same postId fills both include[] and page_id.
        queries["include[]"] = postId
        queries["page_id"] = postId
        // The title is only sent when one is given
        if (pageTitle.isNotEmpty()) {
            queries["page_title"] = pageTitle
        }
        return apiInterface.getPageDetails(key, headers, queries)
    }

    suspend fun getRelatedPosts(key: String, params: HashMap<String, Any>) = apiInterface.getRelatedPosts(key, buildHeaders(), params)
}
