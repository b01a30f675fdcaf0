package feature.book.viewmodel

import app.autocomplete.ApiResult
import app.booking.state.AppointmentSlot
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.ZoneId

/** Emits the booked visit's start time in the system zone, or null for anything else. */
class VisitStartTimeCollector(
    private val collector: FlowCollector<LocalDateTime?>
) : FlowCollector<ApiResult<AppointmentSlot>> {
    override suspend fun emit(value: ApiResult<AppointmentSlot>) {
        val slot = (value as? ApiResult.Success<AppointmentSlot>)?.value
        val visit = (slot as? AppointmentSlot.BookedAppointment)?.visit
        collector.emit(visit?.startDateTime?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) })
    }
}
