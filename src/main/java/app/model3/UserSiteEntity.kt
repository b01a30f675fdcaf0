package app.model3

import com.weldaza.fma.core.domain.SubscriberClientId

import feature.auth.model.NumericId

/**
 * Represents the relationship between a site and a connect user.
 */
data class UserSiteEntity(
    val id: Long,
    val connectUserId: NumericId,
    val siteId: RecordId,
    val siteName: String,
    val siteClientId: SubscriberClientId,
)
