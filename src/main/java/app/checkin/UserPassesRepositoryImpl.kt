/*
 * Serves lists of passes for a subscriber query by combining a remote API with a local DAO cache.
 * observePasses picks a path from the FetchSource: it can read the cache and fetch when it is
 * empty, force a network refresh and then read the cache, emit one network result, or read only
 * the cache. Network results are mapped and then inserted into or replaced in the cache unless
 * caching is skipped.
 */
package app.checkin

import api.remote.UserPassApi
import app.db.dao.CacheResult
import app.db.dao.PassDao2
import app.db.dao.asCachedResultListFlow
import app.mapper.SubscriptionMapper
import app.mapper2.toFilterInfo
import app.mapper2.toPassInfo
import app.mapping3.toPassesRequest
import app.model3.PassEntity
import app.remote.FetchSource
import app.remote.PassRepository
import app.search.FindSubscribersParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UserPassesRepositoryImpl(
    private val remoteService: UserPassApi,
    private val cacheService: PassDao2
) : PassRepository {

    override fun observePasses(
        findPassesParam: FindSubscribersParam,
        source: FetchSource?
    ): Flow<List<PassEntity>> {
        return when (source) {
        // Observe the cache, fetching from the network whenever it is empty
            null -> {
                // distinctUntilChanged stops repeated identical emissions, such as a second empty
                // list, from starting another fetch. The fetched list is not emitted here, and an
                // exception thrown by the fetch ends this flow.
                getPassesCache(findPassesParam).distinctUntilChanged()
                    .onEach {
                        if (it.isEmpty()) {
                            getPassesNetwork(findPassesParam)
                        }
                    }
            }

        // Refresh the cache from the network, then observe the cache
            is FetchSource.NetworkOnlySource -> {
                flow {
                    getPassesNetwork(findPassesParam, forceRefresh = true)
                    emitAll(getPassesCache(findPassesParam))
                }
            }
            is FetchSource.CachedSource -> {
                flow {
                    // Emits the network result exactly once and never reads the cache. skipCaching
                    // only decides whether that result is also stored.
                    emit(getPassesNetwork(findPassesParam, skipCaching = source.skipCaching))
                }
            }
            is FetchSource.LocalOnlySource -> {
                getPassesCache(findPassesParam)
            }
        }
    }

    /**
     * Observe the cached passes for [findPassesParam]. Emits an empty list while no
     * cached result is available.
     */
    private fun getPassesCache(findPassesParam: FindSubscribersParam): Flow<List<PassEntity>> {
        val passesPagingParams = findPassesParam.toPassesRequest()
        // The offset is pageSize times page, so page 2 with pageSize 20 skips 40 rows. Page
        // numbers therefore count from zero.
        return cacheService.observePasses(
            passesPagingParams.clientId, passesPagingParams.isActive,
            passesPagingParams.sortOrder,
            passesPagingParams.pageSize,
            passesPagingParams.pageSize * passesPagingParams.page
        ).asCachedResultListFlow().map { cacheResult ->
            if (cacheResult is CacheResult.Available) {
                cacheResult.result.map { SubscriptionMapper.toSubscription(it) }
            } else {
                emptyList()
            }
        }
    }

    private suspend fun getPassesNetwork(
        findPassesParam: FindSubscribersParam,
        skipCaching: Boolean = false,
        forceRefresh: Boolean = false
    ): List<PassEntity> {
        val filterInfo = findPassesParam.toFilterInfo()
        val result = remoteService.getUserPasses(filterInfo).data.map { it.toPassInfo(findPassesParam.active) }
        // When skipCaching is true, nothing is written, and forceRefresh has no effect.
        if (skipCaching.not()) {
            val personUserUUid = findPassesParam.userId.value
            if (forceRefresh) {
                // Only the NetworkOnlySource path sets forceRefresh. Replacing rather than
                // inserting passes the active flag to the DAO along with the new list.
                cacheService.replacePasses(personUserUUid, result, findPassesParam.active)
            } else {
                cacheService.insertPasses(personUserUUid, result)
            }
        }
        return result
    }

}
