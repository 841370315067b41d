/*
 * A BaseRepository exposing an ApiService as apiInterface, which CustomSearchLambda calls for
 * searches.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class CustomSearchRepository(val apiInterface: ApiService) : BaseRepository() {

}
