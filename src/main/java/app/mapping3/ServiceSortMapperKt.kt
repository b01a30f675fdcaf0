/*
 * Builds a paged purchase history query for a client at a site. Each sort field is mapped through
 * toSaleDateSortPair, keeping its order.
 */
package app.mapping3

import app.query.PurchaseHistoryQuery
import app.search.FindPurchaseHistoryParam

fun FindPurchaseHistoryParam.toPurchaseHistoryRequest(): PurchaseHistoryQuery {
    return PurchaseHistoryQuery(
        clientId = userId.value,
        siteId = siteId,
        page = page,
        pageSize = pageSize,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSaleDateSortPair(isAscending) }
    )
}
