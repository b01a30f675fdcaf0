/*
 * Lets Java code build a Kotlin Pair through one static call.
 */
package app.util

object PairFactory {
    @JvmStatic
    fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
}
