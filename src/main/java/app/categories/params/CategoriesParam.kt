package app.categories.params

/** Parameter of the buy screen's category list: whether to bypass the cache. */
data class CategoriesParam(
    val forceRefresh: Boolean,
)
