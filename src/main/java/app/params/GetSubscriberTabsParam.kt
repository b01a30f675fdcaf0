/*
 * Requests subscriber tabs without refresh, sorted by SORT_ORDER paired with true, unless
 * overridden.
 */
package app.params

import app.model3.SortField

data class GetSubscriberTabsParam(
    val refresh: Boolean = false,
    val sortOrder: List<Pair<SortField, Boolean>> = listOf(SortField.SORT_ORDER to true)
)
