/*
 * Sends a user deletion request, with headers built from the password and email.
 */
package repository

suspend fun SettingsRepository.deleteUser(
    key: String,
    pw: String,
    userEmail: String
): Any =
    api.deleteUser(key, buildHeaders(pw, userEmail))
