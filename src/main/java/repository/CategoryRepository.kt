/*
 * Gives BaseRepository's calls one ApiService, under the property name apiService.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class CategoryRepository(val apiService: ApiService) : BaseRepository()
