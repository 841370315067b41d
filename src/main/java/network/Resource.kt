/*
 * Wraps one suspending store call so that callers get a Success or Failure value instead of an
 * exception.
 */
package network

/**
 * The outcome of one call to the store: its parsed answer, or what went wrong.
 */
sealed class Resource {
    data class Success(val data: Any) : Resource()
    data class Failure(val error: Throwable) : Resource()

    companion object {
        /**
         * Only Exception subclasses become Failure; other Throwables propagate to the caller.
         */
        suspend fun of(call: suspend () -> Any): Resource = try {
            Success(call())
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
