/*
 * A BaseRepository exposing an ApiService as apiInterface, which both custom page lambdas call
 * through.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class CustomPageRepository(val apiInterface: ApiService) : BaseRepository() {

}
