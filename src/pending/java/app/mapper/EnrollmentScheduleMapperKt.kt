package app.mapper

import com.mindbodyonline.connect.api.model.Schedule
import com.mindbodyonline.domain.EnrollmentSchedule
import java.util.Date
import nh.a_2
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
        firstDate = startDateTime?.let { parseDate(it, a_2.a) },
        lastDate = endDateTime?.let { parseDate(it, a_2.a) }
    )
}

/**
 * Maps a list of [Schedule] to a list of [EnrollmentSchedule].
 */
fun List<Schedule>.toEnrollmentSchedules(): List<EnrollmentSchedule> =
    map { it.toEnrollmentSchedule() }
