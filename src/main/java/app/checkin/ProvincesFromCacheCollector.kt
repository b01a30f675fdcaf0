/*
 * Converts each cached province result into state entities and forwards them, so downstream always
 * receives a list.
 */
package app.checkin

import app.cache.CachedProvince
import app.db.dao.CacheResult
import app.mapping3.toStateEntities
import app.model3.StateEntity
import kotlinx.coroutines.flow.FlowCollector

class ProvincesFromCacheCollector<T>(
	private val collector: FlowCollector<List<StateEntity>>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cacheResult = value as CacheResult<List<CachedProvince>>
		// Any state other than Available becomes an empty list, unlike the profile collector,
		// which throws.
		val provinces = if (cacheResult is CacheResult.Available) {
			cacheResult.result.toStateEntities()
		} else listOf()

		collector.emit(provinces)
	}
}
