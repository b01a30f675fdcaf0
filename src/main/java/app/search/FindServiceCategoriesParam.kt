package app.search

import app.model3.CategorySortKey

data class FindServiceCategoriesParam(
    // The site ID
    val siteId: Long,
    val forceRefresh: Boolean,
    // Sort keys, each paired with a direction flag.
    val sortOrder: List<Pair<CategorySortKey, Boolean>>,
)
