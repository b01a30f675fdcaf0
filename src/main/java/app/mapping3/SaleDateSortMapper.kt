package app.mapping3

import app.search.FindPurchaseHistoryParam
import app.model3.OrderDateField

/**
 * Maps the sort field to its sort key and direction.
 */
fun OrderDateField.toSaleDateSortPair(isChronological: Boolean): Pair<String, Boolean> {
    return when (this) {
        OrderDateField.SALE_DATE -> "sale_date" to isChronological
    }
}

/** The user id, site id and sort terms of the cached purchase history query. */
fun FindPurchaseHistoryParam.toServiceSortParams(): Triple<String, String, List<Pair<String, Boolean>>> =
    Triple(userId.value, siteId, sortOrder.map { (field, isChronological) -> field.toSaleDateSortPair(isChronological) })
