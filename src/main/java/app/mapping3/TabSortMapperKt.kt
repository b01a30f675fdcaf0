/*
 * Builds a cache request for a site's tabs, converting each sort field and its direction into a
 * column pair, in order.
 */
package app.mapping3

import app.model3.SortField
import app.query.CacheRequest
import app.search.FindSubscriberTabsParam

fun FindSubscriberTabsParam.toCacheRequest(): CacheRequest {
    return CacheRequest(
        siteId = siteId,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}

/**
 * ID and NAME map to tab_id and consumer_mode_name. Because the when is exhaustive, a new
 * SortField value will not compile until it is mapped.
 */
internal fun SortField.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        SortField.ID -> Pair("tab_id", isAscending)
        SortField.NAME -> Pair("consumer_mode_name", isAscending)
        SortField.SORT_ORDER -> Pair("sort_order", isAscending)
    }
}
