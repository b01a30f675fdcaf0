/*
 * Turns a province search parameter into a query. Each sort field becomes a column-name pair, with
 * its ascending flag and list order kept.
 */
package app.mapping3

import app.mapper.toCountryInfo
import app.model3.ProvinceSortField
import app.query.ProvincesQuery
import app.search.FindProvincesParam

internal fun FindProvincesParam.toProvinceQuery(): ProvincesQuery {
    return ProvincesQuery(
        country = country.toCountryInfo(),
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

/**
 * Exhaustive when: a new enum value fails compilation until it is mapped.
 */
internal fun ProvinceSortField.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        ProvinceSortField.ID -> Pair("id", isAscending)
        ProvinceSortField.NAME -> Pair("name", isAscending)
    }
}
