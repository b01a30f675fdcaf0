package v4

import app.model3.RecordId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/** Parameters of a business link lookup: the identity user, the record (site) and whether to skip the cache. */
data class BusinessLinkParams(
    val identityUserId: IdentityUserId?,
    val recordId: RecordId?,
    val isSelected: Boolean,
)
