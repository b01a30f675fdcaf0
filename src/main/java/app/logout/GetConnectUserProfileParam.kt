package app.logout

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/** Which user's Connect profile to load, and whether to skip the cache. */
data class GetConnectUserProfileParam(
    val identityUserId: IdentityUserId,
    val forceRefresh: Boolean = false,
)
