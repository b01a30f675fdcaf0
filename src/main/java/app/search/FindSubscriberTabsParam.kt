package app.search

import app.model3.SortField

data class FindSubscriberTabsParam(
    // The site ID to search.
    val siteId: Long,
    // Whether to include consumer tabs.
    val includeConsumerTabs: Boolean,
    // Sort fields, each paired with a direction flag.
    val sortOrder: List<Pair<SortField, Boolean>>,
)
