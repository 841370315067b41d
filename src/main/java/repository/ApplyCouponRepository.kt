/*
 * Wraps an ApiService as public api, which CouponCheckLoader calls through.
 */
package repository

import app.base.BaseRepository
import network.ApiService

class ApplyCouponRepository(val api: ApiService) : BaseRepository()
