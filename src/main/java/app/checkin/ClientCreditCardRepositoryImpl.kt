/*
 * Fetches a client's credit card from a local cache or from the client service, depending on the
 * requested fetch source. The network path writes fetched cards back into the same cache that
 * clearClientData empties.
 */
package app.checkin

import app.db.dao.CacheResult
import app.db.dao.ClientCreditCardDao
import app.db.dao.asCachedResult
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.ClientCreditCard
import app.cache.CachedClientCreditCard
import app.mapper.toClientCreditCard
import app.model3.RecordId
import app.remote.ClientCreditCardRepository
import app.remote.FetchSource
import app.model2.ClientRequest
import api.remote.ClientApi

internal class ClientCreditCardRepositoryImpl(
    private val clientsService: ClientApi,
    private val cache: ClientCreditCardDao
) : ClientCreditCardRepository {

    override suspend fun fetchClientCreditCard(
        clientId: SubscriberClientId,
        siteId: RecordId,
        source: FetchSource?
    ): ClientCreditCard? {
        // A null source reads the cache first and calls the network only when the entry is expired
        // or missing. LocalOnlySource never calls the network.
        return when (source) {
            FetchSource.LocalOnlySource -> {
                when (val cachedResult = getClientProfileCache(clientId, siteId)) {
                    is CacheResult.Available -> cachedResult.result.toClientCreditCard()
                    else -> null
                }
            }
            // Both network sources always call the service. Only CachedSource can skip writing the
            // result to the cache, through skipCaching.
            FetchSource.NetworkOnlySource -> getClientCreditCardFromNetwork(clientId, siteId, false)
            is FetchSource.CachedSource -> getClientCreditCardFromNetwork(clientId, siteId, source.skipCaching)
            null -> {
                when (val cachedResult = getClientProfileCache(clientId, siteId)) {
                    is CacheResult.Available -> cachedResult.result.toClientCreditCard()
                    CacheResult.Expired,
                    CacheResult.Missing -> getClientCreditCardFromNetwork(clientId, siteId, false)
                }
            }
        }
    }

    override suspend fun clearClientData() {
        cache.deleteAll()
    }

    private suspend fun getClientCreditCardFromNetwork(
        clientId: SubscriberClientId,
        siteId: RecordId,
        skipCache: Boolean
    ): ClientCreditCard? {
        // Any exception from the call or the save is caught and returns null. A failed save also
        // discards a card that was already fetched.
        return runCatching {
            val client = clientsService.getClient(
                ClientRequest(siteId.toLong(), true, false)
            )
            // The request is built from the site id alone, so a response for another client is
            // rejected. Because runCatching is inline, this return exits the whole function.
            if (client.uniqueId != clientId) {
                return null
            }
            client.clientCreditCard?.also { cachedClientCreditCard ->
                if (!skipCache) {
                    cache.saveCard(
                        siteId = siteId.value,
                        clientId = clientId.value,
                        creditCard = cachedClientCreditCard
                    )
                }
            }
        }.getOrNull()
    }

    /**
     * Wraps the DAO lookup as a CacheResult so that callers can branch on Available, Expired or
     * Missing.
     */
    private suspend fun getClientProfileCache(
        clientId: SubscriberClientId,
        siteId: RecordId,
    ): CacheResult<CachedClientCreditCard> = cache
        .getCard(
            clientId = clientId.value,
            siteId = siteId.value,
        )
        .asCachedResult()

}
