package app.model2

/** Query for one page of a site's catalog feed. */
data class CatalogParams(
    val siteId: Long,
    val locationId: Int?,
    val itemType: String,
    val showSaleDetails: Boolean,
    val offset: Int,
    val limit: Int,
    val userId: String?,
    val accessToken: String? = null,
)
