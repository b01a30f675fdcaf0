/*
 * Builds a service categories query for a site, turning each sort key and its direction into a
 * column pair, in order.
 */
package app.mapping3

import app.model3.CategorySortKey
import app.query.ServiceCategoriesQuery
import app.search.FindServiceCategoriesParam

fun FindServiceCategoriesParam.toServiceCategoriesRequest(): ServiceCategoriesQuery {
    return ServiceCategoriesQuery(
        siteId = siteId,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

/**
 * Exhaustive: a new CategorySortKey value stops compilation until it gets a column here.
 */
internal fun CategorySortKey.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        CategorySortKey.NAME -> Pair("name", isAscending)
        CategorySortKey.TYPE -> Pair("type", isAscending)
    }
}
