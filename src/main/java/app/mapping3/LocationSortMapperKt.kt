/*
 * Maps each location sort field to its column name, keeping the direction. NAME sorts by
 * location_name, and the rest sort by columns of the same name.
 */
package app.mapping3

import app.model3.LocationField

internal fun LocationField.toLocationSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        LocationField.NAME -> Pair("location_name", isAscending)
        LocationField.STATE -> Pair("state", isAscending)
        LocationField.COUNTRY -> Pair("country", isAscending)
        LocationField.CITY -> Pair("city", isAscending)
    }
}
