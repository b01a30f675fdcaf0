/*
 * Covers a subscriber client's profile and liability waiver at a site. The profile is read by
 * identity user id and site, with a nullable result, and is saved back as a whole object. A
 * pending waiver signature is saved against a subscriber client id. All three calls suspend.
 */
package app.remote

import app.formfields.PendingLiabilityWaiverSignature
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model3.RecordId
import app.model3.SubscriberClientProfile

interface DorleTecRepository {
    suspend fun saveLiabilityWaiver(
        subscriberClientId: SubscriberClientId,
        pendingLiabilityWaiverSignature: PendingLiabilityWaiverSignature
    )

    suspend fun getSubscriberClientProfile(
        identityUserId: IdentityUserId,
        siteId: RecordId,
        source: FetchSource?
    ): SubscriberClientProfile?

    suspend fun saveSubscriberClientProfile(subscriberClientProfile: SubscriberClientProfile)
}
