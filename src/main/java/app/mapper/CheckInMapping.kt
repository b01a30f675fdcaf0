/*
 * Converts a cached check-in record into the domain check-in id by wrapping its checkInId.
 */
package app.mapper

import app.cache.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

fun CachedSubscriberClientCheckInId.toCheckInId() = SubscriberClientCheckInId.of(checkInId)
