package request.params

import app.model3.LocationField

/** Loading the studio's locations: how many at most and the fields to sort by (true = ascending). */
data class WapLocationsParam(
    val pageSize: Int? = null,
    val sortOrder: List<Pair<LocationField, Boolean>> = emptyList(),
)
