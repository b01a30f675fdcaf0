/*
 * Turns cache lookups for one location into location info entities and falls back to the
 * repository when the cache has no entry. Each collect wraps the downstream collector in a
 * LocationFallbackCollector bound to the same repository and locationId. Every upstream result
 * therefore yields exactly one downstream emission.
 */
package app.checkin

import app.cache.CachedLocationInfoWithSettings
import app.db.dao.CacheResult
import app.mapper.toSchedule
import app.model3.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFallbackFlow(
    private val upstream: Flow<CacheResult<CachedLocationInfoWithSettings>>,
    private val repository: LocationRepositoryImpl,
    private val locationId: Int,
) : Flow<WapLocationInfoEntity> {
    override suspend fun collect(collector: FlowCollector<WapLocationInfoEntity>) {
        upstream.collect(
            LocationFallbackCollector(
                collector,
                repository,
                locationId,
            ),
        )
    }
}

class LocationFallbackCollector(
    private val downstream: FlowCollector<WapLocationInfoEntity>,
    private val repository: LocationRepositoryImpl,
    private val locationId: Int,
) : FlowCollector<CacheResult<CachedLocationInfoWithSettings>> {
    override suspend fun emit(value: CacheResult<CachedLocationInfoWithSettings>) {
        // Without a usable cache entry the location info is loaded from the repository instead.
        val locationInfo: WapLocationInfoEntity = if (value is CacheResult.Available) {
            value.result.toSchedule()
        } else {
            // This call suspends inside emit, so upstream does not produce its next result until
            // the fetch returns.
            this.repository.fetchGlobalSettingsNetwork(
                locationId,
            )
        }
        // Both branches lead here, so downstream gets one value per cache result, whether it was
        // cached or fetched.
        this.downstream.emit(locationInfo)
    }
}
