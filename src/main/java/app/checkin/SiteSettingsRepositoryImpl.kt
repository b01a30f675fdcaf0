/*
 * Serves a site's settings list as a one-shot suspend call or as a Flow, choosing cache, network
 * or both from the FetchSource given. Cache paths read the DAO and call a miss handler on Expired
 * or Missing. Network paths unwrap the wrapper's result into entities and, unless skipped, replace
 * that site's cached rows. AnalyticsClient calls, including coalesce, are delegated to
 * coalescenceOwner.
 */
package app.checkin

import app.appointments.SiteSettingsApi
import app.autocomplete.AnalyticsClient
import app.autocomplete.ApiCallWrapper
import app.db.dao.CacheResult
import app.db.dao.SiteSettingsDao
import app.db.dao.asCachedResultList
import app.db.dao.asCachedResultListFlow
import app.mapper.toClassSummaries
import app.mapper.unwrapOrThrow
import app.mapping3.toReservations
import app.model3.SiteSettingsEntity
import app.remote.FetchSource
import app.remote.FetchSource.CachedSource
import app.remote.FetchSource.LocalOnlySource
import app.remote.FetchSource.NetworkOnlySource
import app.remote.SiteSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Reactive repository for site settings.
 * Handles cache checking, network fallback, and persistence.
 */
internal class SiteSettingsRepositoryImpl(
    internal val networkService: SiteSettingsApi,
    private val cacheService: SiteSettingsDao,
    private val wrapper: ApiCallWrapper,
    private val coalescenceOwner: AnalyticsClient
) : SiteSettingsRepository, AnalyticsClient by coalescenceOwner {

    // Helper to fetch or map cached entities
    private fun getSettingsCacheFlow(siteId: String, onCacheMiss: suspend () -> List<SiteSettingsEntity>): Flow<List<SiteSettingsEntity>> =
        cacheService.getAllSettingsFlow(siteId)
            .asCachedResultListFlow()
            .mapLatest { cacheResult ->
                when (cacheResult) {
                    is CacheResult.Available -> cacheResult.result.toClassSummaries()
                    // Neither state deletes rows here. mapLatest cancels a miss handler that is
                    // still running when the DAO emits again.
                    CacheResult.Expired, CacheResult.Missing -> onCacheMiss()
                }
            }
            .distinctUntilChanged()

    /**
     * One-shot counterpart of the flow helper; unlike it, this clears expired rows before the miss
     * handler runs.
     */
    private suspend fun getSettingsCache(siteId: String, onCacheMiss: suspend () -> List<SiteSettingsEntity>): List<SiteSettingsEntity> {
        val cacheResult = cacheService.getAllSettings(siteId).asCachedResultList()
        return when (cacheResult) {
            is CacheResult.Available -> cacheResult.result.toClassSummaries()
            CacheResult.Expired -> { cacheService.deleteBySite(siteId); onCacheMiss() }
            CacheResult.Missing -> onCacheMiss()
        }
    }

    // Helper to fetch from network and persist
    @Suppress("UNCHECKED_CAST")
    private suspend fun getSettingsNetwork(siteId: String, skipCaching : Boolean = false): List<SiteSettingsEntity> =
        coalesce(
            siteId,
            List::class.java,
            "getSettingsNetwork",
            null
        ) {
            // The fetch runs inside coalesce, keyed by siteId and this method's name, and its
            // untyped result is cast back to a list below.
            val pingResult = wrapper.execute(SettingsNetworkFetch(this, siteId))
            val summaries: List<SiteSettingsEntity> = pingResult.unwrapOrThrow(SiteSettingsMapper(siteId))
            // The cache stores the toReservations form of the list; with skipCaching true the
            // cache is left untouched and only the fetched list is returned.
            if (!skipCaching) cacheService.replaceSettings(siteId, summaries.toReservations())
            summaries
        } as List<SiteSettingsEntity>

    override fun getSiteSettingsFlow(siteId: String, source: FetchSource?): Flow<List<SiteSettingsEntity>> =
        when (source) {
            LocalOnlySource -> getSettingsCacheFlow(siteId, SiteSettingsFlowFallback())
            NetworkOnlySource -> flow {
                // The wipe sits inside the flow builder, so nothing is deleted until the flow is
                // collected.
                cacheService.deleteBySite(siteId)
                // The call omits source, so it uses whatever default SiteSettingsRepository
                // declares for that parameter.
                emitAll(getSiteSettingsFlow(siteId))
            }
            is CachedSource -> flow {
                // Skips the cache read and emits exactly one network result; skipCaching decides
                // whether it is written back.
                emit(getSettingsNetwork(siteId, source.skipCaching))
            }
            null -> getSettingsCacheFlow(siteId) {
                // With no source the cache stays observed, and the network is called only on
                // Expired or Missing.
                getSettingsNetwork(siteId)
            }
        }

    override suspend fun getSiteSettings(siteId: String, source: FetchSource?): List<SiteSettingsEntity> =
        when (source) {
            LocalOnlySource -> getSettingsCache(siteId, SiteSettingsFallback())
            NetworkOnlySource -> {
                cacheService.deleteBySite(siteId)
                // Passing null reuses the cache-then-network path, whose fallback fetch writes
                // back with caching on.
                getSiteSettings(siteId, null)
            }
            is CachedSource ->  getSettingsNetwork(siteId, source.skipCaching)
            null -> getSettingsCache(siteId) { getSettingsNetwork(siteId) }
        }

}
