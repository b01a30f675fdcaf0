/*
 * Converts each cached country result into country entities and forwards them, so downstream
 * always receives a list.
 */
package app.checkin

import app.cache.CachedCountry
import app.db.dao.CacheResult
import app.mapping3.toCountryEntities
import app.model3.CountryEntity
import kotlinx.coroutines.flow.FlowCollector

class CountriesFromCacheCollector<T>(
	private val collector: FlowCollector<List<CountryEntity>>,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val cacheResult = value as CacheResult<List<CachedCountry>>
		// Any state other than Available becomes an empty list rather than an error.
		val countries = if (cacheResult is CacheResult.Available) {
			cacheResult.result.toCountryEntities()
		} else listOf()

		collector.emit(countries)
	}
}
