package app.mapping3

import app.model3.SortField3
import app.query.GenderOptionsQuery
import app.search.FindGenderOptionsParam

internal fun FindGenderOptionsParam.toGenderOptionSortRequest(): GenderOptionsQuery {
    return GenderOptionsQuery(
        siteId = siteId,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

internal fun SortField3.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        SortField3.ID -> Pair("id", isAscending)
        SortField3.NAME -> Pair("gender_option_name", isAscending)
    }
}
