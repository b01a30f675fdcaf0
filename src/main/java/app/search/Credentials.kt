/*
 * Holds a username, password and subscriber ID as read-only values.
 */
package app.search

class Credentials(
    val username: String,
    val password: String,
    val subscriberId: Long
)
