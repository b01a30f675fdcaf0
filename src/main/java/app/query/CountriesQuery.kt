package app.query

/** Query for the countries; [sortOrder] holds (API sort field, ascending) pairs. */
data class CountriesQuery(
    val sortOrder: List<Pair<String, Boolean>>,
)
