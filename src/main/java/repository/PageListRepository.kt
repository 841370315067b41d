/*
 * A BaseRepository exposing an ApiService as api, which PaginatedPagesLambda uses for page
 * requests.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class PageListRepository(val api: ApiService) : BaseRepository() {
}
