/*
 * Expiry helpers over Expirable; a list is expired once any item is stale, so an empty list never
 * is.
 */
package app.cache

import app.dao.Expirable

fun Expirable.isExpired(): Boolean = isStale()

val List<Expirable>.hasExpired: Boolean
    get() = any { it.isExpired() }
