/*
 * Resolves a client's check-in ID for a site by choosing between a cache read and a network fetch,
 * based on the requested source. The public lookup picks the path, the cache helper turns the DAO
 * row into a CacheResult, and the network helper fetches the client, checks that it matches, and
 * stores the ID in the cache. Network errors are logged and turned into null instead of being
 * thrown.
 */
package app.checkin

import api.remote.ClientApi
import app.cache.CachedSubscriberClientCheckInId
import app.db.dao.CacheResult
import app.db.dao.ClientAssignableIdDao
import app.db.dao.asCachedResult
import logging.Logger
import app.mapper.toCheckInId
import app.model2.ClientRequest
import app.model3.RecordId
import app.remote.CheckInRepository
import app.remote.FetchSource
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId

internal class SubscriberClientCheckInIdRepositoryImpl(
    private val clientsService: ClientApi,
    private val cache: ClientAssignableIdDao,
) : CheckInRepository {

    override suspend fun getSubscriberClientCheckInId(
        clientId: SubscriberClientId,
        siteId: RecordId,
        source: FetchSource?,
    ): SubscriberClientCheckInId? = when (source) {
        // Local-only never touches the network, so an expired entry and a missing entry both
        // return null.
        FetchSource.LocalOnlySource -> when (val cached = getClientProfileCache(clientId, siteId)) {
            is CacheResult.Available -> cached.result.toCheckInId()
            else -> null
        }

        // This path also writes the fetched ID into the cache, because skipCache is passed as
        // false.
        FetchSource.NetworkOnlySource -> getCheckInIdNetwork(
            clientId,
            siteId,
            false
        )

        is FetchSource.CachedSource -> getCheckInIdNetwork(
            clientId,
            siteId,
            source.skipCaching
        )

        // No explicit source: use the cache and fall back to the network when it has nothing usable
        null -> when (val cached = getClientProfileCache(clientId, siteId)) {
            is CacheResult.Available -> cached.result.toCheckInId()
            CacheResult.Expired,
            CacheResult.Missing -> {
                getCheckInIdNetwork(clientId, siteId, false)
            }
        }
    }

    private suspend fun getCheckInIdNetwork(
        clientId: SubscriberClientId,
        subscriberLocationId: RecordId,
        skipCache: Boolean,
    ): SubscriberClientCheckInId? = try {
        val response = clientsService.getClient(
            ClientRequest(
                siteId = subscriberLocationId.toLong(),
                fetchSource = true,
                isLite = false,
            ),
        )
        // If the response belongs to a different client, the result is null and nothing is cached.
        if (response.uniqueId != clientId) {
            null
        } else {
            // A response without an id yields null and skips the cache write.
            response.id?.also {
                if (!skipCache) {
                    cache.saveClientAssignableId(
                        subscriberLocationId.value,
                        clientId.value,
                        it,
                    )
                }
            }
        }
    } catch (cause: Throwable) {
        // Any failure ends up here, so callers cannot tell a failed call from a client that has no
        // ID.
        Logger.error(cause, "getCheckInIdNetwork() failed ")
        null
    }

    private suspend fun getClientProfileCache(
        clientId: SubscriberClientId,
        subscriberLocationId: RecordId,
    ): CacheResult<CachedSubscriberClientCheckInId> {
        val cached = cache.getByClient(
            siteId = subscriberLocationId.value,
            clientId = clientId.value,
        )
        return cached.asCachedResult()
    }
}
