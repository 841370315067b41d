package repository

import app.base.BaseRepository
import network.ApiService

/**
 * Names its service apiInterface, unlike the api property other repositories expose.
 */
class ProductDetailsRepository(val apiInterface: ApiService): BaseRepository()
