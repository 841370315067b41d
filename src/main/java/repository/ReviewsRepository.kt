/*
 * A BaseRepository exposing an ApiService as apiInterface, shared by the three review lambdas.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ReviewsRepository(val apiInterface: ApiService) : BaseRepository() {
}
