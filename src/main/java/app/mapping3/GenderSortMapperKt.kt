/*
 * Builds a gender options query for a site. Each sort field and its direction become a column-name
 * pair, in the given order.
 */
package app.mapping3

import app.model3.GenderOptionSortField
import app.query.GenderOptionsQuery
import app.search.FindGenderOptionsParam

internal fun FindGenderOptionsParam.toGenderOptionSortRequest(): GenderOptionsQuery {
    return GenderOptionsQuery(
        siteId = siteId,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

/**
 * NAME maps to the gender_option_name column, not name.
 */
internal fun GenderOptionSortField.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        GenderOptionSortField.ID -> Pair("id", isAscending)
        GenderOptionSortField.NAME -> Pair("gender_option_name", isAscending)
    }
}
