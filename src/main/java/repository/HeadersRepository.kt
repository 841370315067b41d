/*
 * Builds a fixed set of four request headers next to an api property.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class HeadersRepository(val api: ApiService) : BaseRepository() {

    /**
     * Returns a new mutable map on each call, so a caller can add entries without touching another
     * caller's map.
     */
    fun createHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers.put("Authorization", "Bearer " + oj.j_2.w)
        headers.put("key", "YOUR_API_KEY")
        headers.put("Content-Type", "application/json")
        headers.put("X-App-Device-Type", "Android")
        return headers
    }
}
