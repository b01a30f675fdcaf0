/*
 * Builds a paged passes request from a subscriber search. The active flag, page and page size pass
 * through, and each sort field is mapped to a column name.
 */
package app.mapping3

import app.model3.PassSortField
import app.query.PassesRequest
import app.search.FindSubscribersParam

fun FindSubscribersParam.toPassesRequest(): PassesRequest {
    return PassesRequest(
        clientId = userId.value,
        isActive = active,
        page = page,
        pageSize = pageSize,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) },
    )
}

/**
 * STATUS sorts by the is_active column, and the other fields map to snake-case columns.
 */
internal fun PassSortField.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        PassSortField.ID -> Pair("id", isAscending)
        PassSortField.EXPIRATION_DATE -> Pair("expiration_date", isAscending)
        PassSortField.PAYMENT_DATE -> Pair("payment_date", isAscending)
        PassSortField.STATUS -> Pair("is_active", isAscending)
    }
}
