/*
 * Pairs a user's identity with a business link that may be null.
 */
package renmelix.interactor

import app.renmelix.UserBusinessLink
import app.model.entity.User2

data class UserBusinessLinkResult(
    val identityInfo: User2,
    val businessLink: UserBusinessLink?
)
