package app.logout

/** Loads the primary user's Connect profile, optionally bypassing the cache. */
data class GetPrimaryConnectUserProfileParam(
    val forceRefresh: Boolean = false,
)
