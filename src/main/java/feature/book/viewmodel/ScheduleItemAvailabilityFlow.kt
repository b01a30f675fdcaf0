/*
 * Flow of header entities built over an upstream slot-result flow. Nothing runs until it is
 * collected, and each collection collects the upstream through a new
 * ScheduleItemAvailabilityCollector.
 */
package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import appointments.AppointmentHeaderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleItemAvailabilityFlow(
    private val flow: Flow<ApiResult<AppointmentSlot>>,
    private val viewModel: AppointmentDetailViewModel,
) : Flow<AppointmentHeaderEntity> {

    override suspend fun collect(collector: FlowCollector<AppointmentHeaderEntity>) {
        flow.collect(ScheduleItemAvailabilityCollector(collector, viewModel))
    }
}
