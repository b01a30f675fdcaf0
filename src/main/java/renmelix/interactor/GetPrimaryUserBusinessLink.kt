/*
 * Builds the primary user's business link result: it loads the primary identity, then the selected
 * location's subscriber id, and passes both to the business link lookup. The identity and the
 * lookup's answer come back together.
 */
package renmelix.interactor

import app.model3.AsyncFunction
import renmelix.params.BusinessLinkParams
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.interactor.GetPrimaryUserIdentityInfo

class GetPrimaryUserBusinessLink(
    private val getUserBusinessLink: GetUserBusinessLink,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : AsyncFunction<Unit, UserBusinessLinkResult?> {

    override suspend operator fun invoke(param: Unit?): UserBusinessLinkResult? {
        // With no primary identity the call returns null before the subscriber id or link is
        // requested.
        val userIdentityInfo = getPrimaryUserIdentityInfo(Unit) ?: return null
        val subscriberId = getSelectedLocationSubscriberId.getSubscriberId()
        val getBusinessLinkParams = BusinessLinkParams(
            identityUserId = userIdentityInfo.id,
            subscriberId = subscriberId
        )
        val userBusinessLink = getUserBusinessLink(getBusinessLinkParams)
        return UserBusinessLinkResult(userIdentityInfo, userBusinessLink)
    }
}
