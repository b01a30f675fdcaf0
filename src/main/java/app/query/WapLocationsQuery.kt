package app.query

/** Query for the studio's locations; [sortOrder] holds (API sort field, ascending) pairs. */
data class WapLocationsQuery(
    val count: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
