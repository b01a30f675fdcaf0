/*
 * Converts a remote appointment-instance record into a HomeAppointmentEntity and throws
 * IllegalStateException when the id, the date or the start date-time cannot be read.
 */
package app.mapper

import app.mapper2.toStaffMember
import com.weldaza.fma.core.data.remote.model.AppointmentInstanceModuleData
import java.time.format.DateTimeFormatter
import text.util.parseLocalDate
import text.util.parseZonedDateTime
import app.model3.HomeAppointmentEntity
import app.model3.ScheduleTime
import app.model3.StaffRecord

fun AppointmentInstanceModuleData.toAppointmentInstance(): HomeAppointmentEntity {
    val appointmentInstanceId =
        appointmentInstanceId ?: error("appointmentInstanceId is required")
    val className = name.orEmpty()
    // A start time with a nonzero duration gives a zoned start and end: a start of 09:30 with 45
    // minutes ends at 10:15. Any other case falls back to a date-only TBD schedule.
    val classSchedule = when {
        startTime != null && durationInMinutes != null && durationInMinutes != 0 -> {
            // Joins date and startTime with 'T' into an ISO local date-time. It is read in the
            // location's time zone, and a null parse result raises the error.
            val startZonedDateTime = "$date${'T'}$startTime".parseZonedDateTime(
                DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                location?.timeZoneId
            ) ?: error("date, startTime or timeZoneId is invalid")
            ScheduleTime.StartDateTime(
                startZonedDateTime,
                startZonedDateTime.plusMinutes(durationInMinutes.toLong())
            )
        }
        else -> {
            ScheduleTime.TbdStartDate(
                date?.parseLocalDate(DateTimeFormatter.ISO_DATE)
                    ?: error("date is invalid")
            )
        }
    }
    // Defaults only a missing duration to 0. A TBD schedule can still carry the raw duration when
    // startTime alone is missing.
    val minutes = durationInMinutes ?: 0
    val locationPlace = location.toLocationEntity()
    // A missing staff, or one that maps to null, becomes Unspecified rather than null.
    val staffer: StaffRecord = staff?.toStaffMember()?.let { StaffRecord.Named(it) }
        ?: StaffRecord.Unspecified

    return HomeAppointmentEntity(
        id = appointmentInstanceId,
        name = className,
        scheduleTime = classSchedule,
        durationInMinutes = minutes,
        location = locationPlace,
        staff = staffer
    )
}
