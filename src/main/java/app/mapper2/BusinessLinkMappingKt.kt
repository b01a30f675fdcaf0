/*
 * Builds a UserBusinessLink from a business-link response. Each nullable id string is parsed into
 * its typed id only when it is present; otherwise null is handed to that type's orEmpty.
 */
package app.mapper2

import app.renmelix.UserBusinessLink
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.android.api.identity.model.PutBusinessLinkResponse
import app.model3.RecordId

/**
 * The siteId is filled from businessLinkId, and a null businessLinkId becomes an empty string.
 */
fun PutBusinessLinkResponse.toLinkedClientIds(): UserBusinessLink {
    return UserBusinessLink(
        identityUserId = IdentityUserId.orEmpty(identityUserId?.let { IdentityUserId.fromString(it) }),
        clientId = SubscriberClientId.orEmpty(subscriberClientId?.let { SubscriberClientId.fromString(it) }),
        siteId = RecordId(businessLinkId.orEmpty())
    )
}
