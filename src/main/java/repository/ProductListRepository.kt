/*
 * Shares one ApiService and the inherited buildHeaders with ProductFilterList and
 * ProductNewProducts.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ProductListRepository(
    val apiInterface: ApiService,
) : BaseRepository()
