/*
 * A BaseRepository exposing an ApiService as api, which OrderDetailsLambda calls through.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class MyOrdersRepository(val api: ApiService) : BaseRepository() {

}
