package app.categories.params

/** Asks whether the selected location sells contracts, to show the contracts category among the categories. */
data class CategoriesRequest(
    val siteId: Long,
    val locationId: Long,
    val forceRefresh: Boolean,
)
