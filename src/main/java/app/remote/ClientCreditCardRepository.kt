/*
 * Fetches a client's stored credit card for a site, which may be null, and clears client data
 * through a suspending call.
 */
package app.remote

import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.ClientCreditCard
import app.model3.RecordId

interface ClientCreditCardRepository {
    suspend fun clearClientData()

    suspend fun fetchClientCreditCard(
        clientId: SubscriberClientId,
        siteId: RecordId,
        source: FetchSource?
    ): ClientCreditCard?
}
