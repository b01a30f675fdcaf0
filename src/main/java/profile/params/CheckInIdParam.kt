/*
 * Holds the nullable subscriber client id given at construction.
 */
package profile.params

import com.weldaza.fma.core.domain.SubscriberClientId

class CheckInIdParam(clientId: SubscriberClientId?) {
    val subscriberClientId: SubscriberClientId? = clientId
}
