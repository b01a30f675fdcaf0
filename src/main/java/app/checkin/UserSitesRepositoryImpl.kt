package app.checkin

import app.db.dao.CacheResult
import app.db.dao.UserSiteDao
import app.db.dao.asCachedResultListFlow
import app.cache.CachedUserSite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.mapper.toClient
import app.mapper.toUserSite
import app.model3.UserSiteEntity
import app.remote.FetchSource
import app.remote.LocationFlowSource
import api.remote.UserSiteApi

/**
 * Implementation of [LocationFlowSource] that handles the actual business logic of
 * fetching and caching user sites.
 *
 * It uses a remote service to fetch data and a local cache to read/write data.
 */
internal class UserSitesRepositoryImpl(
    private val remoteUserService: UserSiteApi,
    private val cachedUserSiteService: UserSiteDao
) : LocationFlowSource {

    override fun observeLocations(source: FetchSource?): Flow<List<UserSiteEntity>> = when (source) {
        FetchSource.LocalOnlySource -> {
            getCachedUserSites().map { cachedResult ->
                when (cachedResult) {
                    is CacheResult.Available -> {
                        cachedResult.result.map { it.toClient() }
                    }
                    else -> emptyList()
                }
            }
        }
        is FetchSource.NetworkOnlySource -> { getUserSitesFromNetwork() }
        is FetchSource.CachedSource -> { getUserSitesFromNetwork(skipCaching = source.skipCaching) }
        null -> {
            getCachedUserSites()
                .flatMapLatest { cachedResult ->
                    when (cachedResult) {
                        is CacheResult.Available -> {
                            flow { emit(cachedResult.result.map { it.toClient() }) }
                        }
                        else -> getUserSitesFromNetwork()
                    }
                }
        }
    }

    /**
     * Returns a flow of user sites from the local cache.
     */
    private fun getCachedUserSites(): Flow<CacheResult<List<CachedUserSite>>> {
        return cachedUserSiteService.getUserSites().asCachedResultListFlow()
    }

    /**
     * Fetches the user sites from the remote service and handles caching logic.
     */
    private fun getUserSitesFromNetwork(skipCaching: Boolean = false): Flow<List<UserSiteEntity>> = flow {
        val apiResponse = remoteUserService.getUserSites()
        val clients = apiResponse.map { it.toUserSite() }
        if (!skipCaching) {
            cachedUserSiteService.saveUserSites(clients)
        }
        emit(clients)
    }
}
