package app.query

/** Query for a site's gender options; [sortOrder] holds (API sort field, ascending) pairs. */
data class GenderOptionsQuery(
    val siteId: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
