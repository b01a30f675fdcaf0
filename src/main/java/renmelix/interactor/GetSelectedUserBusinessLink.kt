/*
 * Looks up the selected user's identity and, only when one exists, fetches its business link,
 * returning both as one result; a missing identity yields null without any link fetch.
 */
package renmelix.interactor

import profile.interactor.UserIdentityInfoFlow
import app.model3.AsyncFunction
import v4.BusinessLinkParams
import v4.UserSelection

class GetSelectedUserBusinessLink(
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    private val getUserBusinessLink: GetUserBusinessLink
) : AsyncFunction<UserSelection?, UserBusinessLinkResult?> {
    /**
     * Get the business link for the selected user identity using the identity user id and the given record id.
     */
    override suspend operator fun invoke(param: UserSelection?): UserBusinessLinkResult? {
        // A null selection still fetches a link: recordId becomes null, so GetUserBusinessLink
        // falls back to the selected gym's site id, and isSelected defaults to false.
        return getSelectedUserIdentityInfo.invoke()?.let { identityInfo ->
            UserBusinessLinkResult(
                identityInfo,
                getUserBusinessLink(
                    BusinessLinkParams(
                        identityUserId = identityInfo.id,
                        recordId = param?.recordId,
                        isSelected = param?.isSelected ?: false
                    )
                )
            )
        }
    }
}
