/*
 * Returns the consumer identity flag for a site, either from a freshness-checked cache or from the
 * gateway, chosen by FetchSource. Network results are stored in the cache unless the caller asks
 * to skip caching.
 */
package app.checkin

import app.appointments.SubscriberApi
import app.db.dao.SubscriberInfoCache
import app.mapper.toSubscriberInfo
import app.model3.ConsumerIdentityFlag
import app.remote.FetchSource
import app.remote.SubscriberInfoRepository

class SubscriberInfoRepositoryImpl(
    private val subscriberGatewayService: SubscriberApi,
    private val subscriberInfoCache: SubscriberInfoCache
) : SubscriberInfoRepository {

    override suspend fun getSubscriberInfo(siteId: String, source: FetchSource?) : ConsumerIdentityFlag? {
        return when (source) {
            is FetchSource.LocalOnlySource -> {
                getSubscriberInfoFromCache(siteId)
            }
            is FetchSource.NetworkOnlySource -> {
                getSubscriberInfoFromNetwork(siteId)
            }
            is FetchSource.CachedSource -> {
                getSubscriberInfoFromNetwork(siteId, skipCache = source.skipCaching)
            }
            null -> {
                // No source given: use the cache, falling back to the network
                getSubscriberInfoFromCache(siteId) ?: getSubscriberInfoFromNetwork(siteId)
            }
        }
    }

    /**
     * skipCache defaults to false, so only the CachedSource path can bypass the write; the result
     * here is never null.
     */
    private suspend fun getSubscriberInfoFromNetwork(siteId: String, skipCache: Boolean = false): ConsumerIdentityFlag {
        val result = subscriberGatewayService.getSubscriberInfo(siteId).let {
            it.toSubscriberInfo()
        }

        if (!skipCache) {
            subscriberInfoCache.put(siteId, result)
        }

        return result
    }

    private fun getSubscriberInfoFromCache(siteId: String): ConsumerIdentityFlag? {
        // An entry that getIfFresh does not return counts as a miss, so with a null source it
        // triggers a network fetch.
        return subscriberInfoCache.getIfFresh(siteId)
    }
}
