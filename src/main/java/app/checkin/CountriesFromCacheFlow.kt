package app.checkin

import app.cache.CachedEntity
import app.db.dao.CacheResult
import app.model3.CountryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached country results to a list of [CountryEntity]. A result that is not
 * [CacheResult.Available] yields an empty list.
 */
class CountriesFromCacheFlow(
	private val flow: Flow<CacheResult<List<CachedEntity>>>,
) : Flow<List<CountryEntity>> {
	override suspend fun collect(collector: FlowCollector<List<CountryEntity>>) {
		flow.collect(CountriesFromCacheCollector(collector))
	}
}
