package app.query

/** Query for a site's service categories; [sortOrder] holds (API sort field, ascending) pairs. */
data class ServiceCategoriesQuery(
    val siteId: Long,
    val sortOrder: List<Pair<String, Boolean>>,
)
