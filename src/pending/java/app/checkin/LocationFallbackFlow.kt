package app.checkin

import app.cache.CachedLocationInfoWithSettings
import app.db.dao.CacheResult
import app.mapper.ScheduleMapper
import app.model3.LocationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFallbackFlow(
    private val upstream: Flow<CacheResult<CachedLocationInfoWithSettings>>,
    private val repository: LocationRepositoryImpl,
    private val locationId: Int,
) : Flow<LocationInfo> {
    override suspend fun collect(collector: FlowCollector<LocationInfo>) {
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
    private val downstream: FlowCollector<LocationInfo>,
    private val repository: LocationRepositoryImpl,
    private val locationId: Int,
) : FlowCollector<CacheResult<CachedLocationInfoWithSettings>> {
    override suspend fun emit(value: CacheResult<CachedLocationInfoWithSettings>) {
        // Without a usable cache entry the location info is loaded from the repository instead.
        val locationInfo: LocationInfo = if (value is CacheResult.Available) {
            ScheduleMapper.toSchedule(value.result)
        } else {
            this.repository.fetchGlobalSettingsNetwork(
                locationId,
            )
        }
        this.downstream.emit(locationInfo)
    }
}
