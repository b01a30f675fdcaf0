package app.model2

/** Update of a Connect user's profile at a site. */
data class ConnectProfileUpdate(val clientId: Long, val siteId: Long)
