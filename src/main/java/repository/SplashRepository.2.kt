package repository

import app.base.BaseRepository
import network.ApiService

/**
 * api is public because the splash loaders call it directly.
 */
class SplashRepository(val api: ApiService) : BaseRepository()
