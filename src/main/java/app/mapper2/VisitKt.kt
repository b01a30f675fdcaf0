/*
 * Converts a remote Visit into a VisitEntity by deriving a ScheduleTime from its date and time
 * strings and by wrapping staff and booking details in sealed variants. Every visit it builds
 * starts with ReviewEvent2.Dismissed.
 */
package app.mapper2

import app.formfields.ReviewEvent2
import app.mapper.toAppointment
import app.mapper.toClassVisit
import app.model3.BookingDetails
import app.model3.ScheduleTime
import app.model3.StaffRecord
import app.model3.VisitEntity
import com.weldaza.fma.core.data.remote.model.Visit
import com.mindbodyonline.domain.ProgramType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import text.util.parseLocalDate
import text.util.parseZonedDateTime

fun Visit.toVisitInfo(): VisitEntity {
    fun Visit.getScheduleTime(): ScheduleTime {
        // Equal start and end times, both null included, mark the time as not yet set, so only the
        // ISO date is kept, with LocalDate.MIN when it is missing or unparsable.
        return if (startTimeValue == endTimeValue) {
            ScheduleTime.TbdStartDate(
                dateValue?.parseLocalDate(DateTimeFormatter.ISO_DATE) ?: LocalDate.MIN
            )
        } else {
            // Date and time are joined with "T" and parsed in the location's time zone. If the end
            // time sorts before the start as a string, for example start "22:00:00" and end
            // "01:00:00", the end moves one day later; a failed parse falls back to
            // LocalDateTime.MIN in the system zone.
            ScheduleTime.StartDateTime(
                (dateValue + "T" + startTimeValue).parseZonedDateTime(
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                    location?.timeZoneId
                ) ?: LocalDateTime.MIN.atZone(ZoneId.systemDefault()),
                (dateValue + "T" + endTimeValue).parseZonedDateTime(
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                    location?.timeZoneId
                )?.let { if (endTimeValue.orEmpty() < startTimeValue.orEmpty()) it.plusDays(1) else it } // a class past midnight ends the next day
                    ?: LocalDateTime.MIN.atZone(ZoneId.systemDefault())
            )
        }
    }

    // Throws IllegalStateException when the location is missing or when there are neither class
    // nor appointment details; class details win over appointment details when both are present.
    return VisitEntity(
        ProgramType.fromString(programTypeValue),
        name ?: "",
        description ?: "",
        siteVisitId ?: 0L,
        getScheduleTime(),
        location?.toLocation() ?: throw IllegalStateException(),
        staff?.let { StaffRecord.Named(it.toStaffMember()) } ?: StaffRecord.Unspecified,
        maskStaff ?: false,
        classVisitDetails?.let { BookingDetails.ClassBooking(it.toClassVisit()) }
            ?: BookingDetails.AppointmentBooking(
                appointmentDetails?.toAppointment()
                    ?: throw IllegalStateException()
            ),
        ReviewEvent2.Dismissed
    )
}
