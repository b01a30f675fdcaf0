package app.checkin

import app.cache.CachedEntity
import app.db.dao.CacheResult
import app.mapping3.toProvinceEntities
import app.model3.StateEntity
import kotlinx.coroutines.flow.FlowCollector

class ProvincesFromCacheCollector<T>(
	private val collector: FlowCollector<List<StateEntity>>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cacheResult = value as CacheResult<List<CachedEntity>>
		val provinces = if (cacheResult is CacheResult.Available) {
			cacheResult.result.toProvinceEntities()
		} else listOf()

		collector.emit(provinces)
	}
}
