package app.query

import app.cache.CachedCountry

/** Query for the provinces of a country; [sortOrder] holds (API sort field, ascending) pairs. */
data class ProvincesQuery(
    val country: CachedCountry,
    val sortOrder: List<Pair<String, Boolean>>,
)
