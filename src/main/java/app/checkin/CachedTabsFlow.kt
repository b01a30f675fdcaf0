/*
 * Converts a flow of cache results into a flow of tab lists. Collecting CachedTabsFlow collects
 * the upstream flow through MappingCollector, which maps each value and forwards it to the
 * downstream collector.
 */
package app.checkin

import app.cache.CachedSubscriberTab
import app.db.dao.CacheResult
import app.mapping3.toTab
import app.model3.Tab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedTabsFlow(private val flow: Flow<CacheResult<List<CachedSubscriberTab>>>) :
    Flow<List<Tab>> {
    override suspend fun collect(collector: FlowCollector<List<Tab>>) {
        flow.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val collector: FlowCollector<List<Tab>>) :
        FlowCollector<CacheResult<List<CachedSubscriberTab>>> {
        override suspend fun emit(value: CacheResult<List<CachedSubscriberTab>>) {
            // Any result other than Available becomes an empty list, so downstream cannot tell a
            // cache miss from an empty cache.
            val mapped = when (value) {
                is CacheResult.Available -> value.result.map { it.toTab() }
                else -> listOf()
            }
            collector.emit(mapped)

        }
    }
}
