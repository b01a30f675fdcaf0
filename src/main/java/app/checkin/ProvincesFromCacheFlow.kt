package app.checkin

import app.cache.CachedEntity
import app.db.dao.CacheResult
import app.model3.StateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached province results to a list of [StateEntity]. A result that is not
 * [CacheResult.Available] yields an empty list.
 */
class ProvincesFromCacheFlow(
	private val flow: Flow<CacheResult<List<CachedEntity>>>,
) : Flow<List<StateEntity>> {
	override suspend fun collect(collector: FlowCollector<List<StateEntity>>) {
		flow.collect(ProvincesFromCacheCollector(collector))
	}
}
