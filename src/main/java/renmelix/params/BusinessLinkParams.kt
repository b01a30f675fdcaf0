package renmelix.params

import app.model3.RecordId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

// Builders of the business link lookup params; a forced refresh skips the cached link.

fun BusinessLinkParams(
    identityUserId: IdentityUserId?,
    recordId: RecordId? = null,
    isForceRefresh: Boolean = false
): v4.BusinessLinkParams = v4.BusinessLinkParams(identityUserId, recordId, isForceRefresh)

fun BusinessLinkParams(identityUserId: IdentityUserId?, subscriberId: RecordId?): v4.BusinessLinkParams =
    v4.BusinessLinkParams(identityUserId, subscriberId, false)
