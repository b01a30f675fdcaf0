/*
 * Forwards each province list unchanged to the wrapped collector, with no filtering or mapping.
 */
package app.checkin

import app.model3.StateEntity
import kotlinx.coroutines.flow.FlowCollector

class ProvinceListCollector(
	private val collector: FlowCollector<List<StateEntity>>,
) : FlowCollector<List<StateEntity>> {
	override suspend fun emit(value: List<StateEntity>) {
		collector.emit(value)
	}
}
