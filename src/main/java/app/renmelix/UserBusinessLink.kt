/*
 * Immutable value linking an identity user to a subscriber client and site, compared
 * field-by-field.
 */
package app.renmelix

import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model3.RecordId

data class UserBusinessLink(
    val identityUserId: IdentityUserId,
    val clientId: SubscriberClientId,
    val siteId: RecordId
)
