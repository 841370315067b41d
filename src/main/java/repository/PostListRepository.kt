/*
 * Gives BaseRepository's calls one ApiService; fetchPosts reads post pages through it.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class PostListRepository(val api: ApiService) : BaseRepository()
