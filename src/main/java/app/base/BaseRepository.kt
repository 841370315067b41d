/*
 * Builds header maps for the ApiService calls; each overload starts from buildHeaders() and adds
 * one entry.
 */
package app.base

import okhttp3.Credentials

/**
 * The headers that every call to the store carries.
 */
open class BaseRepository {
    /**
     * A new map on every call, so one overload's put never changes another caller's headers.
     */
    fun buildHeaders(): HashMap<String, String> =
        hashMapOf("Content-Type" to "application/json", "X-App-Device-Type" to "Android")

    /**
     * The common headers plus the customer's session: a session id, token or id the caller holds.
     */
    fun buildHeaders(session: String) = buildHeaders().apply { put("X-Customer-Session", session) }

    /**
     * The common headers plus the customer's credentials.
     */
    fun buildHeaders(pw: String, userEmail: String) =
        buildHeaders().apply { put("Authorization", Credentials.basic(userEmail, pw)) }
}
