/*
 * Reports whether any item is stale by its own default age, and treats an empty collection as not
 * stale.
 */
package app.dao

fun Collection<Expirable>.anyStale(): Boolean {
    return isNotEmpty() && any { it.isStale() }
}
