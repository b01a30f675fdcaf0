package app.query

/** Query for a site's subscriber tabs; [sortOrder] holds (API sort field, ascending) pairs. */
data class CacheRequest(
    val siteId: Long,
    val sortOrder: List<Pair<String, Boolean>>,
)
