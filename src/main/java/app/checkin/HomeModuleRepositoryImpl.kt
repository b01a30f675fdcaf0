package app.checkin

import app.appointments.VisitsApi
import app.db.dao.CacheResult
import app.db.dao.HomeModuleCache
import logging.Logger
import app.mapper.toHomeModule
import app.model3.DashboardItem
import app.remote.FetchSource
import app.remote.MembershipRepository
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class HomeModuleRepositoryImpl(
    private val localHomeModuleCache: HomeModuleCache,
    private val remoteHomeModuleService: VisitsApi
) : MembershipRepository {

    override fun observeMemberships(
        gymId: Long,
        userId: IdentityUserId?,
        source: FetchSource?
    ): Flow<List<DashboardItem>> = when (source) {
        // If only the cached result is wanted, then return the cached item or
        // an empty response if the cache is missing or expired.
        is FetchSource.LocalOnlySource ->
            observeCachedModules(gymId, userId)
                .map { if (it is CacheResult.Available) it.result else emptyList() }

        // If network response is requested, then load the modules from the network,
        // save them in the cache and then return what's in the cache
        is FetchSource.NetworkOnlySource -> flow {
            loadModulesNetwork(gymId, userId, false)
            emitAll(observeMemberships(gymId, userId, null))
        }

        // Fetch the modules from the network, update the cache unless the
        // skip-caching flag is set, and then emit the result
        is FetchSource.CachedSource -> flow {
            emit(loadModulesNetwork(gymId, userId, source.skipCaching))
        }

        // If none of the above cases are matched, then
        //   1. If the cache value is available then return it;
        //   2. If not available then fetch the network result and emit it back
        null -> observeCachedModules(gymId, userId).mapLatest { cached ->
            when (cached) {
                // Return the cached value if it's a hit
                is CacheResult.Available -> cached.result
                // If it's missed or expired, then fetch the items from the network first
                CacheResult.Missing, CacheResult.Expired -> loadModulesNetwork(
                    gymId,
                    userId,
                    skipUpdatingCache = false
                )
            }
        }
    }

    override fun clearMemberships() {
        localHomeModuleCache.clearTimestamp()
    }

    private suspend fun loadModulesNetwork(
        gymId: Long,
        userId: IdentityUserId?,
        skipUpdatingCache: Boolean
    ): List<DashboardItem> {
        val apiResponse = remoteHomeModuleService.getHomeModules(gymId, userId?.value)
        val modules = apiResponse.homeModules
            ?.mapNotNull { model ->
                try {
                    model.module?.toHomeModule()
                } catch (ex: Exception) {
                    Logger.error(ex, "Failed to map the Home Module")
                    null
                }
            }
            .orEmpty()
        if (!skipUpdatingCache) localHomeModuleCache.saveModules(gymId, userId?.value.orEmpty(), modules)
        return modules
    }

    private fun observeCachedModules(gymId: Long, userId: IdentityUserId?): Flow<CacheResult<List<DashboardItem>>> =
        localHomeModuleCache.observeModules(gymId, userId?.value.orEmpty())
}
