package app.logout

/** Request flag for the user sites: whether to skip the cache and reload from the network. */
data class GetUserSitesParam(
    val isForceRefresh: Boolean = false,
)
