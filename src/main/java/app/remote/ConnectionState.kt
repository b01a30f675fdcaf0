/*
 * One synchronous check that reports whether a connection is available.
 */
package app.remote

interface ConnectionState {
    fun isConnected(): Boolean
}
