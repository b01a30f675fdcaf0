/*
 * Bundles a business link, client profile, connect user profile and optional check-in id, and
 * derives shortcut properties from them when the object is built; those body properties are left
 * out of the generated equals, hashCode and toString.
 */
package app.model.entity

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.renmelix.UserBusinessLink
import app.model3.ConnectUserProfile
import app.model3.RecordId
import app.model3.SubscriberClientProfile

data class SubscriberClientProfileEntity(
    val businessLink: UserBusinessLink,
    val subscriberClientProfile: SubscriberClientProfile,
    val connectUserProfile: ConnectUserProfile,
    val subscriberClientCheckInId: SubscriberClientCheckInId?,
) {
    val subscriberClientId = businessLink.clientId
    val identityUserId = businessLink.identityUserId
    val businessDetails: RecordId = businessLink.siteId
    /**
     * Null when there is no profile image URL or it does not parse as an http or https URL.
     */
    val connectUrl = connectUserProfile.profileImageUrl?.toHttpUrlOrNull()
}
