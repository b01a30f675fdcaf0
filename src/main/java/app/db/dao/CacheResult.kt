package app.db.dao

/**
 * Result of a cache lookup.
 */
sealed class CacheResult<out T> {
    /**
     * The value could not be found in the cache
     */
    object Missing : CacheResult<Nothing>()

    /**
     * The value was found in the cache, but it has expired
     */
    object Expired : CacheResult<Nothing>()

    /**
     * The value was found in the cache and is unexpired.
     */
    data class Available<T>(val result: T) : CacheResult<T>()
}
