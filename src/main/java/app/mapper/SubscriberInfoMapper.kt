/*
 * Reduces a subscriber info response to its consumer identity flag, treating a missing value as
 * false.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.GetSubscriberInfoResponse
import app.model3.ConsumerIdentityFlag

internal fun GetSubscriberInfoResponse.toSubscriberInfo(): ConsumerIdentityFlag {
    return ConsumerIdentityFlag(hasConsumerIdentity ?: false)
}
