package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

/** Emits the bookable schedule item's local start time, or null for anything else. */
class ScheduleItemStartTimeCollector(
    private val collector: FlowCollector<LocalDateTime?>
) : FlowCollector<ApiResult<AppointmentSlot>> {
    override suspend fun emit(value: ApiResult<AppointmentSlot>) {
        val slot = (value as? ApiResult.Success<AppointmentSlot>)?.value
        val scheduleItem = (slot as? AppointmentSlot.BookableAppointment)?.scheduleItem
        collector.emit(scheduleItem?.localStartDateTime)
    }
}
