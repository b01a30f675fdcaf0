package app.logout

/** Loading the user's passes, optionally straight from the network. */
data class GetPassesParam(
    val isForceRefresh: Boolean = false,
)
