package app.search

import app.model3.LocationField

data class FindWapLocationsParam(
    // The ID of the location owner.
    val ownerId: Int,
    // The number to limit the result to.
    val count: Int = Int.MAX_VALUE,
    // Sort fields, each paired with a direction flag.
    val sortOrder: List<Pair<LocationField, Boolean>> = emptyList(),
)
