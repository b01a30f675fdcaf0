package app.remote

/**
 * A sealed class representing various types of sources that can provide data.
 *
 * This class is used to specify where the data should be fetched from, allowing for
 * different strategies to be applied when retrieving information.
 *
 * @constructor Creates an instance of FetchSource.
 */
sealed class FetchSource {
    object LocalOnlySource : FetchSource()
    object NetworkOnlySource : FetchSource()
    open class CachedSource(val skipCaching: Boolean = false) : FetchSource()
    object SkipCacheSource : CachedSource()
}
