package app.logout

/** Request flag for the user site ids: whether to skip the cache and reload from the network. */
data class GetUserSiteIdsParam(
    val isForceRefresh: Boolean = false,
)
