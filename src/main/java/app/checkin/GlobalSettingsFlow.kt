/*
 * Adapts a stream of cache lookups for global settings into a stream of settings entities.
 * Collecting it collects upstream through a GlobalSettingsCollector, which maps each available
 * entry with toNotificationSettings and forwards it at once, in upstream order.
 */
package app.checkin

import app.cache.CachedWapGlobalSettings
import app.db.dao.CacheResult
import app.mapper.toNotificationSettings
import app.model3.WapGlobalSettingsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSettingsFlow(
    private val upstream: Flow<CacheResult<CachedWapGlobalSettings>>,
) : Flow<WapGlobalSettingsEntity> {
    override suspend fun collect(collector: FlowCollector<WapGlobalSettingsEntity>) {
        upstream.collect(
            GlobalSettingsCollector(
                collector,
            ),
        )
    }
}

class GlobalSettingsCollector(
    private val downstream: FlowCollector<WapGlobalSettingsEntity>,
) : FlowCollector<CacheResult<CachedWapGlobalSettings>> {
    override suspend fun emit(value: CacheResult<CachedWapGlobalSettings>) {
        if (value is CacheResult.Available) {
            this.downstream.emit(value.result.toNotificationSettings())
        } else {
            // Any result that is not Available throws out of upstream.collect and ends collection,
            // while values already emitted stay delivered downstream.
            throw IllegalStateException("Global Settings not found in cache")
        }
    }
}
