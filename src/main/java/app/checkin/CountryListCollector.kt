/*
 * Forwards each country list unchanged to the wrapped collector, with no filtering or mapping.
 */
package app.checkin

import app.model3.CountryEntity
import kotlinx.coroutines.flow.FlowCollector

class CountryListCollector(
	private val collector: FlowCollector<List<CountryEntity>>,
) : FlowCollector<List<CountryEntity>> {
	override suspend fun emit(value: List<CountryEntity>) {
		collector.emit(value)
	}
}
