/*
 * Flow that maps upstream slot results to optional start times by collecting the upstream through
 * a ScheduleItemStartTimeCollector.
 */
package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

class ScheduleItemStartTimeFlow(
    private val flow: Flow<ApiResult<AppointmentSlot>>,
) : Flow<LocalDateTime?> {

    override suspend fun collect(collector: FlowCollector<LocalDateTime?>) {
        flow.collect(ScheduleItemStartTimeCollector(collector))
    }
}
