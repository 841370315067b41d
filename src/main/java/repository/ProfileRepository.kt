/*
 * A BaseRepository exposing an ApiService as apiInterface, which both profile lambdas call
 * through.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ProfileRepository(val apiInterface: ApiService) : BaseRepository() {

}
