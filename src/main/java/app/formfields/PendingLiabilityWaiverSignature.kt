/*
 * Bundles a site id, an identity user id and a file into one immutable value.
 */
package app.formfields

import app.model3.RecordId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.io.File

data class PendingLiabilityWaiverSignature(
    val siteId: RecordId,
    val identityId: IdentityUserId,
    val file: File
)
