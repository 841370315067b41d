/*
 * Exposes an ApiService as apiInterface on a BaseRepository and adds no members of its own.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class CountryRepository(val apiInterface: ApiService) : BaseRepository() {


}
