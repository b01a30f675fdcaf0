/*
 * Describes one scheduled class and checks against the current system time whether it has ended
 * and whether booking is still allowed.
 */
package app.model3

import java.time.ZonedDateTime

data class ClassEntity(
    val id: Long,
    val programId: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val name: String,
    val description: String,
    val capacity: Int,
    val location: LocationEntity,
    val dateTime: ScheduleTime,
    val resource: RoomType,
    val instructor: StaffRecord,
    val bookabilityState: BookingState,
    val prerequisiteNotes: String,
    val contentFormat: LivestreamSource,
) {
    /**
     * Undated classes are never past; dated ones become past only after their end time.
     */
    fun isPast(): Boolean {
        return when (dateTime) {
            is ScheduleTime.TbdStartDate -> false
            is ScheduleTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
        }
    }

    // Booking closes one hour before the class starts.
    fun isBookingOpen(): Boolean {
        // Undated classes stay bookable; for a 10:00 start, booking is open until just before
        // 09:00 and closed at exactly 09:00.
        return when (dateTime) {
            is ScheduleTime.TbdStartDate -> true
            is ScheduleTime.StartDateTime -> ZonedDateTime.now().isBefore(dateTime.startDateTime.minusMinutes(60))
        }
    }

    companion object
}
