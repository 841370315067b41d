/*
 * One process-wide mutable value; every reader sees the latest assignment.
 */
package oj

/**
 * Holds the account's bearer value that HeadersRepository sends; the app sets it once it has one.
 */
object j_2 {
    var w: String = ""
}
