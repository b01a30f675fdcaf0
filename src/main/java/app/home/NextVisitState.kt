/*
 * Describes the user's next booked visit and answers two timing questions about it from the
 * current clock.
 */
package app.home

import java.time.ZonedDateTime
import app.model3.LivestreamSource
import app.model3.ScheduleTime

data class NextVisitState(
    val visitId: Long,
    val type: VisitType,
    val instanceId: Long,
    val contentFormat: LivestreamSource,
    val name: String,
    val dateTime: ScheduleTime,
    val siteId: Long,
    val staffImageUrl: String?,
    val enrollmentState: EnrollmentState,
    val cancellationState: CancellationState,
    val spotReservationState: SpotReservationState
) {
    /**
     * Compares against the end time, so a visit from 18:00 to 19:00 counts as started only after
     * 19:00; a visit with no start date never does.
     */
    fun hasStarted(): Boolean {
        return when (dateTime) {
            is ScheduleTime.TbdStartDate -> false
            is ScheduleTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
        }
    }

    // Check-in opens 60 minutes before the start time
    fun isCheckInAvailable(): Boolean {
        // A start date still to be decided never allows check-in.
        return when (dateTime) {
            is ScheduleTime.TbdStartDate -> false
            is ScheduleTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.startDateTime.minusMinutes(60))
        }
    }
}
