/*
 * Maps cache lookups of location lists into lists of location entities, one output list per
 * upstream result. LocationListFlow hands collection to a LocationListCollector, which never
 * throws for a missing entry.
 */
package app.checkin

import app.cache.CachedWapLocation
import app.db.dao.CacheResult
import app.mapper.toRecord
import app.model3.WapLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationListFlow(
    private val upstream: Flow<CacheResult<List<CachedWapLocation>>>,
) : Flow<List<WapLocationEntity>> {
    override suspend fun collect(collector: FlowCollector<List<WapLocationEntity>>) {
        upstream.collect(
            LocationListCollector(
                collector,
            ),
        )
    }
}

class LocationListCollector(
    private val downstream: FlowCollector<List<WapLocationEntity>>,
) : FlowCollector<CacheResult<List<CachedWapLocation>>> {
    override suspend fun emit(value: CacheResult<List<CachedWapLocation>>) {
        val collection: List<WapLocationEntity> = if (value is CacheResult.Available) {
            value.result.map { it.toRecord() }
        } else {
            // A missing entry becomes an empty list, so downstream sees the same value for "not
            // cached" as for a cached empty list.
            emptyList<WapLocationEntity>()
        }
        this.downstream.emit(collection)
    }
}
