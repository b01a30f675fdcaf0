/*
 * Maps a home-screen class instance from the API into a HomeClassEntity. It parses the date and
 * time in the location's time zone and turns the status strings into typed states.
 */
package app.mapper

import app.mapper2.toStaffMember
import app.model3.BookabilityStatus
import app.model3.HomeClassEntity
import app.model3.LivestreamSource
import app.model3.ScheduleTime
import app.model3.StaffRecord
import com.mindbodyonline.domain.ProgramType
import com.weldaza.fma.core.data.remote.model.ClassInstanceModuleData
import java.time.format.DateTimeFormatter
import text.util.parseLocalDate
import text.util.parseZonedDateTime

fun ClassInstanceModuleData.toClassSchedule(): HomeClassEntity {
    // A missing id throws IllegalStateException through error.
    val classInstanceId = classInstanceId ?: error("classInstanceId is required")
    val minutes = durationInMinutes ?: 0
    val schedule = when {
        // A start time is built only when there is both a start time and a non-zero duration;
        // otherwise only the date is kept, as TBD.
        startTime != null && minutes != 0 -> {
            // Date and start time are joined with 'T' and parsed as an ISO local date-time in the
            // location's zone; a failed parse throws.
            val start = "$date${'T'}$startTime".parseZonedDateTime(
                DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                location?.timeZoneId
            ) ?: error("date, startTime or timeZoneId is invalid")
            // The end is the start plus the duration; for example, a 45-minute class ends 45
            // minutes after it starts.
            ScheduleTime.StartDateTime(start, start.plusMinutes(minutes.toLong()))
        }
        else -> ScheduleTime.TbdStartDate(
            date?.parseLocalDate(DateTimeFormatter.ISO_DATE) ?: error("date is invalid")
        )
    }
    val staffMember = staff?.toStaffMember()
    return HomeClassEntity(
        classInstanceId = classInstanceId,
        contentFormat = livestreamUrl?.takeIf { it.isNotBlank() }
            ?.let { LivestreamSource.LivestreamMindbody(it) } ?: LivestreamSource.LivestreamNone,
        programType = if (programType == "Enrollment") ProgramType.ENROLLMENT else ProgramType.CLASS,
        bookabilityStatus = when (bookabilityStatus) {
            "Bookable" -> BookabilityStatus.Bookable
            "Full" -> BookabilityStatus.Full
            "Waitlistable" -> BookabilityStatus.Waitlisted(waitlisting?.id ?: 0L, waitlisting?.position ?: 0)
            else -> BookabilityStatus.Unavailable
        },
        name = name.orEmpty(),
        date = schedule,
        durationInMinutes = minutes,
        location = location.toLocationEntity(),
        staff = when {
            staffMember == null -> StaffRecord.Unspecified
            // Only an explicit true marks a substitute; null counts as a named instructor.
            isSubstitute == true -> StaffRecord.Substitute(staffMember)
            else -> StaffRecord.Named(staffMember)
        },
    )
}
