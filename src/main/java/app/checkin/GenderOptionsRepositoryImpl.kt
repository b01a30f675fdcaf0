/*
 * Serves gender option lists from either a local DAO cache or a remote API, chosen by the
 * FetchSource given to fetchAvailability. Network results are mapped with toSite and, unless
 * skipCaching is set, written back through replaceGenderOptions; cached rows are mapped with
 * toMembership before being returned.
 */
package app.checkin

import api.remote.GenderOptionApi
import app.cache.CachedGenderOption
import app.cache.hasExpired
import app.db.dao.CacheResult
import app.db.dao.GenderOptionDao
import app.mapper.toMembership
import app.mapper.toSite
import app.mapper2.toItemInfo
import app.mapping3.toGenderOptionSortRequest
import app.remote.AvailabilityRepository
import app.remote.FetchSource
import app.search.FindGenderOptionsParam
import app.model3.GenderOptionEntity

class GenderOptionsRepositoryImpl(
    private val remoteService: GenderOptionApi,
    private val cacheService: GenderOptionDao,
) : AvailabilityRepository {

    /**
     * Expiry is checked before emptiness, so an expired empty list reports Expired, while a null
     * lookup or an unexpired empty list reports Missing.
     */
    private suspend fun getGenderOptionsCached(param: FindGenderOptionsParam): CacheResult<List<CachedGenderOption>> {
        val (sortOrder, filters) = param.toGenderOptionSortRequest()
        return cacheService.getGenderOptions(sortOrder, filters)
            ?.let { if (it.hasExpired) CacheResult.Expired else if (it.isEmpty()) CacheResult.Missing else CacheResult.Available(it) }
            ?: CacheResult.Missing
    }

    private suspend fun getGenderOptionsNetwork(
        param: FindGenderOptionsParam,
        skipCaching: Boolean = false,
    ): List<GenderOptionEntity> {
        return remoteService.fetchLocations(param.toItemInfo()).map { networkSite ->
            networkSite.toSite(param.siteId)
        }.run {
            // Caching happens after mapping, and the same mapped list is returned either way,
            // since apply returns its receiver.
            if (skipCaching) this else this.apply { cacheService.replaceGenderOptions(this) }
        }
    }

    /**
     * For LocalOnlySource, an Expired or Missing cache gives an empty list and never reaches the
     * network.
     */
    override suspend fun fetchAvailability(
        param: FindGenderOptionsParam,
        source: FetchSource?,
    ): List<GenderOptionEntity> = when (source) {
        is FetchSource.CachedSource -> getGenderOptionsNetwork(param, skipCaching = source.skipCaching)
        is FetchSource.LocalOnlySource -> getGenderOptionsCached(param)
            .let { if (it is CacheResult.Available) it.result.map { it.toMembership() } else emptyList() }
        is FetchSource.NetworkOnlySource -> getGenderOptionsNetwork(param)
        // No source given: use a usable cache, otherwise fetch from the network.
        null -> getGenderOptionsCached(param)
            .let { if (it is CacheResult.Available) it.result.map { it.toMembership() } else getGenderOptionsNetwork(param) }
    }
}
