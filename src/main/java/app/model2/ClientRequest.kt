package app.model2

/** Query for the signed-in user's client record at a site. */
data class ClientRequest(
    val siteId: Long,
    val fetchSource: Boolean,
    val isLite: Boolean,
)
