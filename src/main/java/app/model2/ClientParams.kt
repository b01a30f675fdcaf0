package app.model2

/** Identifies the client record of a user at a site. */
data class ClientParams(
    val siteId: Long,
    val clientId: String,
    val userId: Long,
)
