package app.checkin

import app.cache.CachedWapLocation
import app.db.dao.CacheResult
import app.mapper.toRecord
import app.model3.LocationEntity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationListFlow(
    private val upstream: Flow<CacheResult<List<CachedWapLocation>>>,
) : Flow<List<LocationEntity2>> {
    override suspend fun collect(collector: FlowCollector<List<LocationEntity2>>) {
        upstream.collect(
            LocationListCollector(
                collector,
            ),
        )
    }
}

class LocationListCollector(
    private val downstream: FlowCollector<List<LocationEntity2>>,
) : FlowCollector<CacheResult<List<CachedWapLocation>>> {
    override suspend fun emit(value: CacheResult<List<CachedWapLocation>>) {
        val collection: List<LocationEntity2> = if (value is CacheResult.Available) {
            value.result.map { it.toRecord() }
        } else {
            emptyList<LocationEntity2>()
        }
        this.downstream.emit(collection)
    }
}
