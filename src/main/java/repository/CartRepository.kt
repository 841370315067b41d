package repository

import app.base.BaseRepository
import api.ApiService

/**
 * Exposes only what BaseRepository provides; the ApiService stays private here.
 */
class CartRepository(
    private val apiInterface: ApiService
): BaseRepository() {
}
