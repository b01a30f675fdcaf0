/*
 * Suspend function object that packs three optional start times, from the schedule item, the visit
 * and the user, into one PossibleStartTimes.
 */
package feature.book.viewmodel

import java.time.LocalDateTime

internal class PossibleStartTimesCombiner :
    suspend (LocalDateTime?, LocalDateTime?, LocalDateTime?) -> AppointmentDetailViewModel.PossibleStartTimes {

    override suspend fun invoke(
        scheduleItemStartTime: LocalDateTime?,
        visitStartTime: LocalDateTime?,
        userSelectedStartTime: LocalDateTime?
    ): AppointmentDetailViewModel.PossibleStartTimes {
        // Values pass through unchanged, nulls included. StartTimeSelector later decides which one
        // wins.
        return AppointmentDetailViewModel.PossibleStartTimes(
            scheduleItemStartTime,
            visitStartTime,
            userSelectedStartTime,
        )
    }
}
