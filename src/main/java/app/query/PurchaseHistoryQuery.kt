package app.query

/** Query for a page of the client's purchase history at a site; [sortOrder] holds (API sort field, ascending) pairs. */
data class PurchaseHistoryQuery(
    val clientId: String,
    val siteId: String,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
