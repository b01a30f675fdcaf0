/*
 * Serves country and province lists from a local cache, the remote region API, or both, depending
 * on the FetchSource passed in. Each public method switches on the source. Local-only reads the
 * DAO. Network-only clears the cache, fetches, stores, then returns fresh data. CachedSource
 * fetches and returns the network result, storing it unless skipCaching is set. Null reads the
 * cache first and falls back to the network when it is empty. Flow variants observe the cache, so
 * rows written by a network fetch come back as new emissions, while suspend variants return a
 * single list.
 */
package app.checkin

import app.appointments.WorldRegionApi
import app.db.dao.CacheResult
import app.db.dao.CountryDao
import app.db.dao.ProvinceDao
import app.db.dao.asCachedResultList
import app.db.dao.asCachedResultListFlow
import app.mapper2.mapProvinces
import app.mapper2.toCountryInfoList
import app.mapping3.toCountryEntities
import app.mapping3.toCountryQuery
import app.mapping3.toProvinceQuery
import app.mapping3.toStateEntities
import app.model3.CountryEntity
import app.model3.StateEntity
import app.query.CountriesQuery
import app.query.ProvincesQuery
import app.remote.FetchSource
import app.remote.RegionRepository
import app.search.FindCountriesParam
import app.search.FindProvincesParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class WorldRegionsRepositoryImpl(
    private val remoteService: WorldRegionApi,
    private val countryCacheService: CountryDao,
    private val provinceCacheService: ProvinceDao
) : RegionRepository {

    // #region Helper Functions

    private fun getCountriesFromCacheFlow(param: CountriesQuery): Flow<List<CountryEntity>> {
        // The observed DAO query is turned into a cached-result flow and handed to
        // CountriesFromCacheFlow, which supplies the entity-list flow that the public flow methods
        // return.
        val cached = countryCacheService.observeCountries(param.sortOrder).asCachedResultListFlow()
        return CountriesFromCacheFlow(cached)
    }

    private suspend fun getCountriesFromCacheSuspend(param: CountriesQuery): List<CountryEntity> {
        // Missing and Expired both produce an empty list, which the null-source path of
        // getCountriesSuspend treats as a signal to fetch from the network.
        return when (val cached = countryCacheService.getCountries(param.sortOrder).asCachedResultList()) {
            is CacheResult.Available -> cached.result
            CacheResult.Missing -> emptyList()
            CacheResult.Expired -> {
                // Expired rows are deleted rather than returned, so stale countries never reach
                // callers and the next read sees an empty cache.
                countryCacheService.deleteAllCountries()
                emptyList()
            }
        }.toCountryEntities()
    }

    private suspend fun getCountriesFromNetwork(
        param: FindCountriesParam,
        skipCache: Boolean = false
    ): List<CountryEntity> {
        // The remote list is sorted with the request's comparator, so callers that use the
        // returned list directly get the requested order.
        val remoteCountries = remoteService.getCountries().toCountryInfoList().sortedList(
            param.comparator
        )

        // Only a CachedSource with skipCaching set passes true here; every other caller uses the
        // default, so the fetched list replaces the cached countries.
        if (skipCache.not()) {
            countryCacheService.replaceCountries(remoteCountries)
        }

        return remoteCountries
    }

    private fun getProvincesFromCacheFlow(param: ProvincesQuery): Flow<List<StateEntity>> {
        return ProvincesFromCacheFlow(
            provinceCacheService.getProvinces(param.country, param.sortOrder)
                .asCachedResultListFlow()
        )
    }

    private suspend fun getProvincesFromCacheSuspend(param: ProvincesQuery): List<StateEntity> {
        return when (val cached = provinceCacheService.fetchProvinces(param.country, param.sortOrder).asCachedResultList()) {
            is CacheResult.Available -> cached.result
            CacheResult.Missing -> emptyList()
            CacheResult.Expired -> {
                provinceCacheService.deleteAll()
                emptyList()
            }
        }.toStateEntities()
    }

    private suspend fun getProvincesFromNetwork(
        param: FindProvincesParam,
        skipCache: Boolean = false
    ): List<StateEntity> {
        // The country id both selects the remote provinces and is passed to the mapper, tying each
        // mapped province to that country.
        val remoteProvinces =
            remoteService
                .getProvinces(param.country.id)
                .mapProvinces(param.country.id)
                .sortedList(
                    param.comparator
                )

        if (skipCache.not()) {
            // When skipCache is false, the fetched provinces are written to the province cache
            // before being returned.
            provinceCacheService.saveProvinces(remoteProvinces)
        }

        return remoteProvinces
    }

    // #endregion Helper Functions

    override fun getCountries(
        param: FindCountriesParam,
        source: FetchSource?
    ): Flow<List<CountryEntity>> {
        // A null source is the default cache-first mode handled in the last branch.
        return when (source) {
            is FetchSource.LocalOnlySource -> {
                val query = param.toCountryQuery()
                getCountriesFromCacheFlow(query)
            }

            is FetchSource.NetworkOnlySource -> flow {
                // Clearing first means the cache flow collected below cannot start with old rows.
                // The fetch then writes the new list, and observing the cache delivers it along
                // with any later changes.
                countryCacheService.deleteAllCountries()
                getCountriesFromNetwork(param)
                val query = param.toCountryQuery()
                getCountriesFromCacheFlow(query).collect(CountryListCollector(this))
            }

            is FetchSource.CachedSource -> flow {
                // This branch emits one network result and completes without reading the cache.
                emit(
                    getCountriesFromNetwork(
                        param,
                        source.skipCaching
                    )
                )
            }

            // With an empty cache, [] is emitted first and the network fetch runs. Its write then
            // makes the observed query emit the fetched list. distinctUntilChanged keeps a
            // repeated [] (for example after an empty network reply) from triggering another
            // fetch.
            null -> {
                val query = param.toCountryQuery()
                getCountriesFromCacheFlow(query)
                    .distinctUntilChanged()
                    .onEach { cachedCountries ->
                        if (cachedCountries.isEmpty()) {
                            getCountriesFromNetwork(param)
                        }
                    }
            }
        }
    }

    override suspend fun getCountriesSuspend(
        param: FindCountriesParam,
        source: FetchSource?
    ): List<CountryEntity> {
        return when (source) {
            FetchSource.LocalOnlySource -> {
                val query = param.toCountryQuery()
                getCountriesFromCacheSuspend(query)
            }

            FetchSource.NetworkOnlySource -> {
                // Unlike the flow variant, this returns the fetched list directly instead of
                // re-reading the cache.
                countryCacheService.deleteAllCountries()
                getCountriesFromNetwork(param)
            }

            is FetchSource.CachedSource -> {
                getCountriesFromNetwork(
                    param,
                    source.skipCaching
                )
            }

            null -> {
                val query = param.toCountryQuery()
                val cachedCountries = getCountriesFromCacheSuspend(query)
                // A non-empty cached list is returned as is. Otherwise, including after an expired
                // cache was cleared, the network list is fetched, stored and returned.
                cachedCountries.ifEmpty {
                    getCountriesFromNetwork(param)
                }
            }
        }
    }

    override fun getProvinces(
        param: FindProvincesParam,
        source: FetchSource?
    ): Flow<List<StateEntity>> {
        return when (source) {
            FetchSource.LocalOnlySource -> {
                val query = param.toProvinceQuery()
                getProvincesFromCacheFlow(query)
            }

            FetchSource.NetworkOnlySource -> flow {
                // deleteAll takes no country, so this clear is not limited to param.country.
                provinceCacheService.deleteAll()
                getProvincesFromNetwork(param)
                val query = param.toProvinceQuery()
                getProvincesFromCacheFlow(query).collect(ProvinceListCollector(this))
            }

            is FetchSource.CachedSource -> flow {
                // Emits the single network fetch, which is cached only when source.skipCaching is
                // false.
                emit(
                    getProvincesFromNetwork(
                        param,
                        source.skipCaching
                    )
                )
            }

            null -> {
                val query = param.toProvinceQuery()
                // Same cache-first pattern as getCountries: an empty emission triggers a fetch,
                // whose write makes the province query emit again.
                getProvincesFromCacheFlow(query)
                    .distinctUntilChanged()
                    .onEach { cachedProvinces ->
                        if (cachedProvinces.isEmpty()) {
                            getProvincesFromNetwork(param)
                        }
                    }
            }
        }
    }

    override suspend fun getProvincesSuspend(
        param: FindProvincesParam,
        source: FetchSource?
    ): List<StateEntity> {
        return when (source) {
            FetchSource.LocalOnlySource -> {
                val query = param.toProvinceQuery()
                getProvincesFromCacheSuspend(query)
            }

            FetchSource.NetworkOnlySource -> {
                // The province cache is cleared before fetching, and the fetched list is returned
                // without reading the cache back.
                provinceCacheService.deleteAll()
                getProvincesFromNetwork(param)
            }

            is FetchSource.CachedSource -> {
                getProvincesFromNetwork(
                    param,
                    source.skipCaching
                )
            }

            null -> {
                val query = param.toProvinceQuery()
                val cachedCountries = getProvincesFromCacheSuspend(query)
                // An empty result, whether missing or just-expired, falls through to a network
                // fetch that also refills the cache.
                cachedCountries.ifEmpty {
                    getProvincesFromNetwork(param)
                }
            }
        }
    }
}
