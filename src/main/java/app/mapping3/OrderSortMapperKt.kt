/*
 * Builds a locations query carrying the requested count and the sort order converted by
 * toLocationSortPair.
 */
package app.mapping3

import app.query.WapLocationsQuery
import app.search.FindWapLocationsParam

fun FindWapLocationsParam.toWapLocationSortRequest(): WapLocationsQuery {
    return WapLocationsQuery(
        count = count,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toLocationSortPair(isAscending) }
    )
}
