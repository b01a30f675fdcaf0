package app.mapping3

import app.mapper.toCountryInfo
import app.model3.SortField2
import app.query.ProvincesQuery
import app.search.FindProvincesParam

internal fun FindProvincesParam.toProvinceSortRequest(): ProvincesQuery {
    return ProvincesQuery(
        country = country.toCountryInfo(),
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

internal fun SortField2.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        SortField2.ID -> Pair("id", isAscending)
        SortField2.NAME -> Pair("name", isAscending)
    }
}
