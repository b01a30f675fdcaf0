package app.query

/** Query for a page of the client's passes; [sortOrder] holds (API sort field, ascending) pairs. */
data class PassesRequest(
    val clientId: String,
    val isActive: Boolean,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
