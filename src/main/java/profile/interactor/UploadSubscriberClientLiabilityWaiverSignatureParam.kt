/*
 * Carries the site id and pending signature that the upload interactor passes to
 * saveLiabilityWaiver.
 */
package profile.interactor

import app.formfields.PendingLiabilityWaiverSignature
import com.weldaza.fma.core.domain.SubscriberClientId

data class UploadSubscriberClientLiabilityWaiverSignatureParam(
    val siteId: SubscriberClientId,
    val pendingLiabilityWaiverSignature: PendingLiabilityWaiverSignature,
)
