/*
 * Maps cache lookups for a location into location info entities via toSchedule. LocationFlow hands
 * collection to a LocationCollector, which forwards each available entry downstream in order.
 */
package app.checkin

import app.cache.CachedLocationInfoWithSettings
import app.db.dao.CacheResult
import app.mapper.toSchedule
import app.model3.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFlow(
    private val upstream: Flow<CacheResult<CachedLocationInfoWithSettings>>,
) : Flow<WapLocationInfoEntity> {
    override suspend fun collect(collector: FlowCollector<WapLocationInfoEntity>) {
        upstream.collect(
            LocationCollector(
                collector,
            ),
        )
    }
}

class LocationCollector(
    private val downstream: FlowCollector<WapLocationInfoEntity>,
) : FlowCollector<CacheResult<CachedLocationInfoWithSettings>> {
    override suspend fun emit(value: CacheResult<CachedLocationInfoWithSettings>) {
        if (value is CacheResult.Available) {
            this.downstream.emit(value.result.toSchedule())
        } else {
            // A missing entry is not recovered here, unlike LocationFallbackCollector, and the
            // exception ends collection of the upstream flow.
            throw IllegalStateException("Location info not available in cache")
        }
    }
}
