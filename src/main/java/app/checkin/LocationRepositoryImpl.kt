/*
 * Reads and caches three kinds of studio data: an owner's check-user result with its global
 * settings, one location's info, and the owner's location list. Each kind has a network loader and
 * a cache flow. The loader runs its call inside coalesce and writes the result to its Room DAO
 * unless caching is skipped. The cache flow turns DAO rows into CacheResult values: Available,
 * Expired or Missing. Suspend and Flow getters branch on FetchSource: LocalOnlySource reads only
 * the cache, NetworkOnlySource and CachedSource go to the network, and a null source serves the
 * cache but reloads from the network when it is expired or missing.
 */
package app.checkin

import app.appointments.GymApi
import app.autocomplete.AnalyticsClient
import app.cache.CachedLocationInfoWithSettings
import app.cache.CachedWapGlobalSettings
import app.cache.CachedWapLocation
import app.db.dao.CacheResult
import app.db.dao.WapGlobalSettingsDao
import app.db.dao.WapLocationDao
import app.db.dao.WapLocationInfoDao
import app.db.dao.asCachedResult
import app.db.dao.asCachedResultList
import app.location2.CredentialsManager
import app.mapper.toDomainGym
import app.mapper.toNotificationSettings
import app.mapper.toRecord
import app.mapper.toSchedule
import app.mapper2.toAccountState
import app.mapper2.toDomain
import app.mapping3.toLocationSortPair
import app.model3.CheckUserEntity
import app.model3.WapGlobalSettingsEntity
import app.model3.WapLocationEntity
import app.model3.WapLocationInfoEntity
import app.remote.FetchSource
import app.remote.FetchSource.CachedSource
import app.remote.FetchSource.LocalOnlySource
import app.remote.FetchSource.NetworkOnlySource
import app.remote.GlobalSettingsRepository
import app.search.FindWapLocationsParam
import app.session.ClockHelper
import app.session.SessionStore
import com.weldaza.fma.BuildConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * The studio's WAP API (owner check, location list, location info, global settings), cached in Room.
 * Without a [FetchSource] the cache is used while it is fresh and the network otherwise.
 */
class LocationRepositoryImpl(
    private val gymApi: GymApi,
    private val wapLocationDao: WapLocationDao,
    private val wapLocationInfoDao: WapLocationInfoDao,
    private val wapGlobalSettingsDao: WapGlobalSettingsDao,
    private val credentialsManager: CredentialsManager,
    private val clockHelper: ClockHelper,
    private val sessionStore: SessionStore,
    private val analyticsClient: AnalyticsClient,
) : GlobalSettingsRepository, AnalyticsClient by analyticsClient {

    // Owner check and global settings (both come from check_user)

    private suspend fun fetchOwnerNetwork(ownerId: Int, skipCaching: Boolean = false): CheckUserEntity =
        coalesce(ownerId, CheckUserEntity::class.java, "fetchOwnerNetwork", null) {
            // The check-user call sends the app's version name and code. The reply is mapped with
            // the owner id into a CheckUserEntity, whose settings are then stored.
            val owner = gymApi.checkUser(ownerId, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toLong())
                .toAccountState(ownerId)
            // Passing skipCaching through a CachedSource returns a fresh result and leaves the
            // stored settings untouched.
            if (!skipCaching) wapGlobalSettingsDao.replaceGlobalSettings(owner.settings)
            owner
        }

    /**
     * asCachedResult classifies every DAO emission, so each consumer decides between serving the
     * cache and reloading.
     */
    private fun globalSettingsCacheFlow(ownerId: Int): Flow<CacheResult<CachedWapGlobalSettings>> =
        wapGlobalSettingsDao.observeGlobalSettings(ownerId).map { it.asCachedResult() }

    /**
     * Always goes to the network and, as a side effect, stores the returned settings in the cache.
     */
    override suspend fun getOwnerSettingsSuspend(ownerId: Int): CheckUserEntity = fetchOwnerNetwork(ownerId)

    override suspend fun getGlobalSettingsSuspend(ownerId: Int, source: FetchSource?): WapGlobalSettingsEntity =
        when (source) {
            // Local-only reads never touch the network. An expired row counts as a miss and, like
            // a missing one, throws IllegalStateException.
            LocalOnlySource -> when (val cached = wapGlobalSettingsDao.getGlobalSettings(ownerId).asCachedResult()) {
                is CacheResult.Available -> cached.result.toNotificationSettings()
                CacheResult.Expired, CacheResult.Missing ->
                    throw IllegalStateException("Global Settings not found in cache")
            }
            NetworkOnlySource -> fetchOwnerNetwork(ownerId).settings
            is CachedSource -> fetchOwnerNetwork(ownerId, source.skipCaching).settings
            // With no source, a fresh cached row is returned. An expired row instead triggers
            // fetchOwnerNetwork, which also writes the new settings back through
            // replaceGlobalSettings.
            null -> when (val cached = wapGlobalSettingsDao.getGlobalSettings(ownerId).asCachedResult()) {
                is CacheResult.Available -> cached.result.toNotificationSettings()
                CacheResult.Expired, CacheResult.Missing -> fetchOwnerNetwork(ownerId).settings
            }
        }

    override fun getGlobalSettings(ownerId: Int, source: FetchSource?): Flow<WapGlobalSettingsEntity> =
        when (source) {
            // GlobalSettingsFlow wraps the cache flow, so local-only callers keep receiving later
            // cache changes instead of a single value.
            LocalOnlySource -> GlobalSettingsFlow(globalSettingsCacheFlow(ownerId))
            // Both network sources produce one-shot flows that emit a single value and complete.
            NetworkOnlySource -> flow { emit(fetchOwnerNetwork(ownerId).settings) }
            is CachedSource -> flow { emit(fetchOwnerNetwork(ownerId, source.skipCaching).settings) }
            // With no source the flow follows the cache. mapLatest cancels an unfinished network
            // fetch when a newer cache emission arrives, and distinctUntilChanged drops settings
            // equal to the last ones emitted.
            null -> globalSettingsCacheFlow(ownerId)
                .mapLatest { cached ->
                    when (cached) {
                        is CacheResult.Available -> cached.result.toNotificationSettings()
                        CacheResult.Expired, CacheResult.Missing -> fetchOwnerNetwork(ownerId).settings
                    }
                }
                .distinctUntilChanged()
        }

    // Location info (gym)

    /** Loads the info of the location [locationId] from the network and caches it unless [skipCaching]. */
    suspend fun fetchGlobalSettingsNetwork(locationId: Int, skipCaching: Boolean = false): WapLocationInfoEntity =
        coalesce(locationId, WapLocationInfoEntity::class.java, "fetchGlobalSettingsNetwork", null) {
            // The gym reply is mapped with the requested id and replaces the stored info unless
            // skipCaching is set.
            val locationInfo = gymApi.getGym(locationId).toDomainGym(locationId)
            if (!skipCaching) wapLocationInfoDao.replaceLocationInfo(locationInfo)
            locationInfo
        }

    private fun locationCacheFlow(gymId: Int): Flow<CacheResult<CachedLocationInfoWithSettings>> =
        wapLocationInfoDao.observeLocationInfo(gymId).map { it.asCachedResult() }

    /**
     * Uses the same source branching as getGlobalSettingsSuspend, but for location info mapped
     * through toSchedule.
     */
    override suspend fun getLocationSuspend(gymId: Int, source: FetchSource?): WapLocationInfoEntity =
        when (source) {
            LocalOnlySource -> when (val cached = wapLocationInfoDao.getLocationInfo(gymId).asCachedResult()) {
                is CacheResult.Available -> cached.result.toSchedule()
                CacheResult.Expired, CacheResult.Missing ->
                    throw IllegalStateException("Location info not available in cache")
            }
            NetworkOnlySource -> fetchGlobalSettingsNetwork(gymId)
            is CachedSource -> fetchGlobalSettingsNetwork(gymId, source.skipCaching)
            null -> when (val cached = wapLocationInfoDao.getLocationInfo(gymId).asCachedResult()) {
                is CacheResult.Available -> cached.result.toSchedule()
                CacheResult.Expired, CacheResult.Missing -> fetchGlobalSettingsNetwork(gymId)
            }
        }

    override fun getLocation(gymId: Int, source: FetchSource?): Flow<WapLocationInfoEntity> =
        when (source) {
            LocalOnlySource -> LocationFlow(locationCacheFlow(gymId))
            NetworkOnlySource -> flow { emit(fetchGlobalSettingsNetwork(gymId)) }
            is CachedSource -> flow { emit(fetchGlobalSettingsNetwork(gymId, source.skipCaching)) }
            // LocationFallbackFlow receives this repository and the gym id along with the cache
            // flow; consecutive equal infos are dropped.
            null -> LocationFallbackFlow(locationCacheFlow(gymId), this, gymId).distinctUntilChanged()
        }

    // Location list (all_gym)

    private fun FindWapLocationsParam.orderBy(): List<Pair<String, Boolean>> =
        sortOrder.map { (field, isAscending) -> field.toLocationSortPair(isAscending) }

    /**
     * coalesce is given List::class.java, which loses the element type, so the result has to be
     * cast back to List<WapLocationEntity>.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchLocationsNetwork(ownerId: Int, skipCaching: Boolean = false): List<WapLocationEntity> =
        coalesce(ownerId, List::class.java, "fetchLocationsNetwork", null) {
            val locations = gymApi.getAllGyms(ownerId).map { it.toDomain() }
            if (!skipCaching) wapLocationDao.replaceLocations(locations)
            locations
        } as List<WapLocationEntity>

    /**
     * The query is sorted by the pairs from orderBy and limited by param.count, and the whole list
     * gets a single CacheResult.
     */
    private fun locationListCacheFlow(param: FindWapLocationsParam): Flow<CacheResult<List<CachedWapLocation>>> =
        wapLocationDao.observeLocations(param.orderBy(), param.count).map { it.asCachedResultList() }

    /** Replaces the missing or expired cached locations with the owner's locations from the network, then follows the cached list. */
    fun fetchLocationsListCache(param: FindWapLocationsParam): Flow<List<WapLocationEntity>> = flow {
        // The order matters: the table is cleared, the network load writes the new rows, and only
        // then is the cache followed. As a result, its first emission already holds the fresh
        // list.
        wapLocationDao.deleteAllLocations()
        fetchLocationsNetwork(param.ownerId)
        emitAll(LocationListFlow(locationListCacheFlow(param)))
    }

    private suspend fun getLocationsCache(
        param: FindWapLocationsParam,
        onCacheMiss: suspend () -> List<WapLocationEntity>,
    ): List<WapLocationEntity> {
        // An expired list is deleted before onCacheMiss runs. For local-only reads onCacheMiss
        // returns an empty list, so an expired cache yields an empty result and an empty table.
        val cached = wapLocationDao.getLocations(param.orderBy(), param.count).asCachedResultList()
        return when (cached) {
            is CacheResult.Available -> cached.result.map { it.toRecord() }
            CacheResult.Expired -> {
                wapLocationDao.deleteAllLocations()
                onCacheMiss()
            }
            CacheResult.Missing -> onCacheMiss()
        }
    }

    /** Loads the owner's locations from the network and reads them back from the cache, sorted and limited. */
    private suspend fun getLocationsNetwork(param: FindWapLocationsParam): List<WapLocationEntity> {
        // Reading back through the DAO, instead of returning the fetched list, applies the sort
        // pairs and count. For example, with 40 locations fetched and a count of 10, the caller
        // gets 10 rows in the requested order.
        fetchLocationsNetwork(param.ownerId)
        return wapLocationDao.getLocations(param.orderBy(), param.count).map { it.toRecord() }
    }

    override suspend fun getLocationListSuspend(
        params: FindWapLocationsParam,
        source: FetchSource?,
    ): List<WapLocationEntity> =
        when (source) {
            LocalOnlySource -> getLocationsCache(params) { emptyList() }
            NetworkOnlySource -> {
                // Clearing the table first makes the recursive null-source call find Missing. It
                // then loads from the network and returns the rows read back sorted and limited.
                wapLocationDao.deleteAllLocations()
                getLocationListSuspend(params, null)
            }
            is CachedSource -> fetchLocationsNetwork(params.ownerId, source.skipCaching)
            null -> getLocationsCache(params) { getLocationsNetwork(params) }
        }

    override fun getLocationList(
        params: FindWapLocationsParam,
        source: FetchSource?,
    ): Flow<List<WapLocationEntity>> =
        when (source) {
            LocalOnlySource -> LocationListFlow(locationListCacheFlow(params))
            NetworkOnlySource -> flow {
                // As in the suspend variant, clearing first means the null-source flow finds no
                // rows and goes to the network.
                wapLocationDao.deleteAllLocations()
                emitAll(getLocationList(params, null))
            }
            is CachedSource -> flow { emit(fetchLocationsNetwork(params.ownerId, source.skipCaching)) }
            // With no source, each cache emission goes to LocationListFlatMapper, which is built
            // with this repository and params. transformLatest cancels the work for an older
            // emission when a newer one arrives.
            null -> locationListCacheFlow(params)
                .transformLatest(LocationListFlatMapper(this, params))
                .distinctUntilChanged()
        }
}
