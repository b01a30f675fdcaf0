package app.checkin

import app.cache.CachedWapGlobalSettings
import app.db.dao.CacheResult
import app.mapper.toNotificationSettings
import app.model3.GlobalSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSettingsFlow(
    private val upstream: Flow<CacheResult<CachedWapGlobalSettings>>,
) : Flow<GlobalSettings> {
    override suspend fun collect(collector: FlowCollector<GlobalSettings>) {
        upstream.collect(
            GlobalSettingsCollector(
                collector,
            ),
        )
    }
}

class GlobalSettingsCollector(
    private val downstream: FlowCollector<GlobalSettings>,
) : FlowCollector<CacheResult<CachedWapGlobalSettings>> {
    override suspend fun emit(value: CacheResult<CachedWapGlobalSettings>) {
        if (value is CacheResult.Available) {
            this.downstream.emit(value.result.toNotificationSettings())
        } else {
            throw IllegalStateException("Global Settings not found in cache")
        }
    }
}
