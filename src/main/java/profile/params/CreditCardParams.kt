/*
 * Holds a subscriber client id and a force-refresh flag, false by default.
 */
package profile.params

import com.weldaza.fma.core.domain.SubscriberClientId

class CreditCardParams(
    val subscriberClientId: SubscriberClientId,
    shouldForceUpdate: Boolean = false
) {
    val isForceRefresh: Boolean = shouldForceUpdate
}
