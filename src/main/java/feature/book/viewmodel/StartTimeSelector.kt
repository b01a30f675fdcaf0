/*
 * Chooses the start time to show, returning null when no candidate exists.
 */
package feature.book.viewmodel

import app.booking.state.AppointmentTimes
import java.time.LocalDateTime

internal class StartTimeSelector :
    suspend (AppointmentDetailViewModel.PossibleStartTimes, List<LocalDateTime>) -> AppointmentTimes? {

    override suspend fun invoke(
        selection: AppointmentDetailViewModel.PossibleStartTimes,
        times: List<LocalDateTime>,
    ): AppointmentTimes? {
        // Priority is user, then visit, then schedule item, then the last available time. For
        // example, with all three null and times [9:00, 9:30], 9:30 is chosen.
        val selectedStartTime: LocalDateTime? = listOf(
            selection.fromUser,
            selection.fromVisit,
            selection.fromScheduleItem,
        ).firstOrNull { it != null } ?: times.lastOrNull()
        // If the list is also empty, the result is null rather than an AppointmentTimes.
        return selectedStartTime?.let { startTime ->
            AppointmentTimes(
                availableTimes = times,
                selectedStartTime = startTime,
            )
        }
    }
}
