/*
 * Resolves a user's link to a site as a UserBusinessLink, taken from the local DAO cache, from the
 * gateway's putBusinessLink call, or from both, depending on FetchSource. The network path maps
 * the response body to linked client ids and writes the result to the cache unless asked to skip
 * that step. The cache path reads through getLink and wraps the row in a CacheResult. A null
 * source reads the cache first and falls back to the network.
 */
package app.checkin

import app.api2.LegacyGatewayApi
import app.cache.CachedUserBusinessLink
import app.db.dao.CacheResult
import app.db.dao.UserBusinessLinkDao
import app.db.dao.asCachedResult
import app.renmelix.UserBusinessLink
import app.mapper.toUser
import app.mapper2.bodyOrThrow
import app.mapper2.toLinkedClientIds
import app.model3.RecordId
import app.remote.FetchSource.CachedSource
import app.remote.FetchSource
import app.remote.FetchSource.LocalOnlySource
import app.remote.FetchSource.NetworkOnlySource
import app.remote.UserCredentialSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

internal class UserBusinessLinkRepository(
    private val businessLinkApi: LegacyGatewayApi,
    private val cachedUserBusinessLinkService: UserBusinessLinkDao,
) : UserCredentialSource {
    override suspend fun fetchUserCredentials(
        userId: IdentityUserId,
        siteId: RecordId,
        source: FetchSource?,
    ): UserBusinessLink? {
        // NetworkOnlySource always writes its result back to the cache. CachedSource still calls
        // the network but lets the caller suppress the write through skipCaching. LocalOnlySource
        // returns null for any result other than Available and never calls the network.
        return when (source) {
            NetworkOnlySource -> confirmUserBusinessLink(userId, siteId, skipCache = false)
            LocalOnlySource -> getUserBusinessLinkFromCache(userId, siteId).let { cacheResult ->
                when (cacheResult) {
                    is CacheResult.Available -> cacheResult.result.toUser()
                    else -> null
                }
            }
            is CachedSource -> confirmUserBusinessLink(userId, siteId, skipCache = source.skipCaching)
            // Any CacheResult other than Available leads to a network confirmation, and that
            // result is cached because skipCache is false.
            null -> getUserBusinessLinkFromCache(userId, siteId).let { cacheResult ->
                when (cacheResult) {
                    is CacheResult.Available -> cacheResult.result.toUser()
                    else -> confirmUserBusinessLink(userId, siteId, skipCache = false)
                }
            }
        }
    }

    private suspend fun confirmUserBusinessLink(
        userId: IdentityUserId,
        siteId: RecordId,
        skipCache: Boolean,
    ): UserBusinessLink? {
        // If the body or its mapping comes out null, the method returns null and nothing is saved,
        // because also only runs on a non-null value.
        return businessLinkApi.putBusinessLink(userId.value, siteId.value).bodyOrThrow()?.toLinkedClientIds()?.also {
            if (!skipCache) {
                cachedUserBusinessLinkService.saveLink(it)
            }
        }
    }

    private suspend fun getUserBusinessLinkFromCache(
        userId: IdentityUserId,
        siteId: RecordId,
    ): CacheResult<CachedUserBusinessLink> {
        // The site key passed here comes from siteId.toLong(), while the network call above uses
        // siteId.value.
        return cachedUserBusinessLinkService.getLink(
            userId = userId.value,
            siteId = siteId.toLong(),
        ).asCachedResult()
    }
}
