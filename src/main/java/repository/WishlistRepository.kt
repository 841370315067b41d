/*
 * Keeps a private ApiService but declares no request methods of its own.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class WishlistRepository(
    private val apiInterface: ApiService
): BaseRepository() {
}
