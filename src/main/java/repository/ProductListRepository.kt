package repository

import app.base.BaseRepository
import app.siam.android.api.ApiService

/**
 * Shared by ProductFilterList and ProductNewProducts, so apiInterface must stay public.
 */
class ProductListRepository(
    val apiInterface: ApiService,
) : BaseRepository()
