package app.mapper

import com.mindbodyonline.connect.api.model.Schedule
import com.mindbodyonline.domain.EnrollmentSchedule
import java.util.Date
import org.apache.commons.lang3.time.DateFormatUtils
import text.util.parseDate

/**
 * Maps [Schedule] to [EnrollmentSchedule].
 *
 * Parses date strings into [Date] objects using the ISO datetime format.
 *
 * @see EnrollmentSchedule
 */
fun Schedule.toEnrollmentSchedule(): EnrollmentSchedule {
    return EnrollmentSchedule(
        branchBookingName = name ?: "",
        firstDate = startDateTime?.let { it.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT) },
        lastDate = endDateTime?.let { it.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT) }
    )
}

/**
 * Maps a list of [Schedule] to a list of [EnrollmentSchedule].
 */
fun List<Schedule>.toEnrollmentSchedules(): List<EnrollmentSchedule> =
    map { it.toEnrollmentSchedule() }
