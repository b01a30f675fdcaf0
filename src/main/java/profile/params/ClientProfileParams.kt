/*
 * Holds an identity user id, a record id taken from subscriberId, and a force-refresh flag that is
 * false by default.
 */
package profile.params

import app.model3.RecordId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

class ClientProfileParams(
    val identityUserId: IdentityUserId,
    subscriberId: RecordId,
    forceNetworkLoad: Boolean = false
) {
    val recordId: RecordId = subscriberId
    val isForceRefresh: Boolean = forceNetworkLoad
}
