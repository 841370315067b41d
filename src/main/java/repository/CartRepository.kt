/*
 * Holds an ApiService in a public property and declares no request methods.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class CartRepository(
    val apiInterface: ApiService,
) : BaseRepository()
