/*
 * Suspending lookup of a subscriber client's check-in id at a site. The FetchSource defaults to
 * null and the result is nullable.
 */
package app.remote

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId
import app.model3.RecordId

interface CheckInRepository {
    suspend fun getSubscriberClientCheckInId(
        clientId: SubscriberClientId,
        siteId: RecordId,
        source: FetchSource? = null
    ): SubscriberClientCheckInId?
}
