/*
 * Produces the string form of a SubscriberClientId by passing its value through ClientId.
 */
package app.mapper2

import app.model.ClientId
import com.weldaza.fma.core.domain.SubscriberClientId

fun SubscriberClientId.toClientIdString(): String {
    return ClientId(value).value
}
