package renmelix.interactor

import app.renmelix.UserBusinessLink
import app.remote.FetchSource
import app.remote.UserCredentialSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import feature.location.interactor.GetSelectedGymInfo
import app.model3.AsyncFunction
import app.model3.RecordId
import app.model3.RecordId.Companion.fromLong
import v4.BusinessLinkParams

class GetUserBusinessLink(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val userBusinessLinkRepository: UserCredentialSource
) : AsyncFunction<BusinessLinkParams?, UserBusinessLink?> {
    /**
     * Get the business link for the selected user identity using the identity user id and the given record id,
     * falling back to the selected site id.
     */
    override suspend operator fun invoke(param: BusinessLinkParams?): UserBusinessLink? {
        return param?.identityUserId?.let { identityUserId: IdentityUserId ->
            val siteId: RecordId = param.recordId
                ?: getSelectedGymInfo.getSelectedGymInfo().siteId.fromLong()
            userBusinessLinkRepository.fetchUserCredentials(
                identityUserId,
                siteId,
                if (param.isSelected) FetchSource.NetworkOnlySource else null
            )
        }
    }
}
