/*
 * Suspend function object that books an appointment for a schedule item starting at the given
 * date, then hands the resulting AppointmentState to the callback.
 */
package feature.book.viewmodel

import app.booking.request.AppointmentBookingRequest
import com.weldaza.fma.model.ScheduleItem
import app.model3.AppointmentState
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class BookAppointmentCoroutine(
    private val date: Date,
    private val callback: (AppointmentState) -> Unit,
    private val viewModel: AppointmentDetailViewModel,
    private val scheduleItem: ScheduleItem,
    private val comments: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // End time is the start time plus the session type's default length in minutes
        val endDate = (date.clone() as Date).apply {
            // A missing session type adds zero minutes, so end equals start. For example, 10:00
            // plus 45 gives 10:45, and 10:30 plus 45 rolls over to 11:15.
            minutes += scheduleItem.sessionType?.defaultTimeLength ?: 0
        }

        // Each ID goes through toString() after a safe call, so a missing session type, staff or
        // location is sent as the text "null".
        viewModel.bookAppointment
            .invoke(AppointmentBookingRequest(
                scheduleItem.sessionType?.id.toString(),
                scheduleItem.staff?.id.toString(),
                scheduleItem.location?.id.toString(),
                date,
                endDate,
                comments
            )).let(callback)
    }
}
