/*
 * Builds a countries query whose only content is the sort order. Each lookup key is mapped to its
 * id or name column, with its direction kept.
 */
package app.mapping3

import app.model3.LookupKey
import app.query.CountriesQuery
import app.search.FindCountriesParam

internal fun FindCountriesParam.toCountryQuery() = CountriesQuery(
    sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
)

internal fun LookupKey.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        LookupKey.ID -> Pair("id", isAscending)
        LookupKey.NAME -> Pair("name", isAscending)
    }
}
