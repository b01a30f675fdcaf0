package app.dao

/** Tells whether a cached entry is older than its allowed age. */
object CacheStaleness {
    fun isStale(entry: Expirable): Boolean = entry.isStale()
}
