/*
 * ClassSchedule holds one class schedule: its classes, clients and messages, seven weekday flags
 * and four date/time strings, plus optional staff, location and description. Derived values are
 * computed once, when the object is built: Date and java.time values parsed from the strings, and
 * maps from weekday names to Calendar day numbers. Those derived fields are marked
 * IgnoredOnParcel, so only constructor values go into a parcel, and the derived fields are
 * computed again when a parcel is read back. Builder gathers nullable values, and build() turns
 * missing lists into empty lists and missing flags into false.
 */
package com.weldaza.fma.model

import android.os.Parcelable
import app.util.DateFormats
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.apache.commons.lang3.time.DateFormatUtils.ISO_DATETIME_FORMAT
import text.util.parseDate
import text.util.parseLocalDate
import text.util.parseLocalTime

@Parcelize
data class ClassSchedule(
    val classes: List<ClassData>,
    val clients: List<Client>,
    val messages: List<String>,

    val action: String? = null,
    val semesterId: Int? = null,
    val id: Int? = null,
    val isAvailable: Boolean,
    val classDescription: ClassDescription? = null,
    val daySunday: Boolean,
    val dayMonday: Boolean,
    val dayTuesday: Boolean,
    val dayWednesday: Boolean,
    val dayThursday: Boolean,
    val dayFriday: Boolean,
    val daySaturday: Boolean,

    val startDateString: String? = null,
    val endDateString: String? = null,
    val startTimeString: String? = null,
    val endTimeString: String? = null,

    val staff: Staff? = null,
    val location: Location? = null

): Serializable, Parcelable {
    /**
     * Parsed with the ISO date-time pattern, so the string must carry both a date and a time. A
     * null string gives a null Date.
     */
    @IgnoredOnParcel
    val startDate: Date? = startDateString?.let { it.parseDate(ISO_DATETIME_FORMAT) }
    @IgnoredOnParcel
    val endDate: Date? = endDateString?.let { it.parseDate(ISO_DATETIME_FORMAT) }
    @IgnoredOnParcel
    val startTime: Date? = startTimeString?.let { it.parseDate(ISO_DATETIME_FORMAT) }
    @IgnoredOnParcel
    val endTime: Date? = endTimeString?.let { it.parseDate(ISO_DATETIME_FORMAT) }

    /**
     * Only the date part of startDateString is kept here, while the start and end time values
     * below keep only the time part of their own strings.
     */
    @IgnoredOnParcel
    val localStartDate: LocalDate? = startDateString?.let { it.parseLocalDate(DateTimeFormatter.ISO_DATE_TIME) }
    @IgnoredOnParcel
    val localEndDate: LocalDate? = endDateString?.let { it.parseLocalDate(DateTimeFormatter.ISO_DATE_TIME) }
    @IgnoredOnParcel
    val localStartTime: LocalTime? = startTimeString?.let { it.parseLocalTime(DateTimeFormatter.ISO_DATE_TIME) }
    @IgnoredOnParcel
    val localEndTime: LocalTime? = endTimeString?.let { it.parseLocalTime(DateTimeFormatter.ISO_DATE_TIME) }
    /**
     * Joins the date from startDateString with the time from startTimeString. With a date and no
     * time it gives that date at midnight (LocalTime.MIN), and with no date it is null whatever
     * the time.
     */
    @IgnoredOnParcel
    val startDateTime: LocalDateTime? = localStartDate?.atTime(localStartTime ?: LocalTime.MIN)

    /**
     * A map of short day-of-week names to day integer (1-7).
     * Only contains the day(s) of the week the class is scheduled for.
     */
    @IgnoredOnParcel
    val daysOfWeekString: Map<String, Int> = mapOf(
            DateFormats.getDayOfWeekShortName(Calendar.SUNDAY) to if (daySunday) Calendar.SUNDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.MONDAY) to if (dayMonday) Calendar.MONDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.TUESDAY) to if (dayTuesday) Calendar.TUESDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.WEDNESDAY) to if (dayWednesday) Calendar.WEDNESDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.THURSDAY) to if (dayThursday) Calendar.THURSDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.FRIDAY) to if (dayFriday) Calendar.FRIDAY else null,
            DateFormats.getDayOfWeekShortName(Calendar.SATURDAY) to if (daySaturday) Calendar.SATURDAY else null
    ).filter { it.value != null }
            .mapValues { it.value ?: 0 }

    /**
     * Same as [daysOfWeekString], keyed by the full day-of-week names.
     */
    @IgnoredOnParcel
    val fullDaysOfWeekString = mapOf(
            DateFormats.getDayOfWeekLongName(Calendar.SUNDAY) to if (daySunday) Calendar.SUNDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.MONDAY) to if (dayMonday) Calendar.MONDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.TUESDAY) to if (dayTuesday) Calendar.TUESDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.WEDNESDAY) to if (dayWednesday) Calendar.WEDNESDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.THURSDAY) to if (dayThursday) Calendar.THURSDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.FRIDAY) to if (dayFriday) Calendar.FRIDAY else null,
            DateFormats.getDayOfWeekLongName(Calendar.SATURDAY) to if (daySaturday) Calendar.SATURDAY else null)
            .filter { it.value != null }
            .mapValues { it.value ?: 0 }

    /**
     * An empty clients list gives false.
     */
    fun hasFailedAction(): Boolean {
        // returns true if the action failed for any of the clients
        return clients.any { it.isActionFailed() }
    }

    /**
     * TBD means no start time could be derived, and this includes a null startTimeString; a start
     * date alone does not count.
     */
    fun isTbd(): Boolean {
        return localStartTime == null
    }

    /**
     * Every field is a nullable var that starts as null, so a caller can set any subset in any
     * order before calling build().
     */
    public class Builder(
            var classes: List<ClassData>? = null,
            var clients: List<Client>? = null,
            var messages: List<String>? = null,

            var action: String? = null,
            var semesterId: Int? = null,
            var id: Int? = null,
            var isAvailable: Boolean? = null,
            var classDescription: ClassDescription? = null,
            var daySunday: Boolean? = null,
            var dayMonday: Boolean? = null,
            var dayTuesday: Boolean? = null,
            var dayWednesday: Boolean? = null,
            var dayThursday: Boolean? = null,
            var dayFriday: Boolean? = null,
            var daySaturday: Boolean? = null,
            var startDateString: String? = null,
            var endDateString: String? = null,
            var startTimeString: String? = null,
            var endTimeString: String? = null,
            var staff: Staff? = null,
            var location: Location? = null

    ) {
        /**
         * Null lists become empty lists and null Booleans become false; the other nullable fields
         * pass through unchanged. For example, a Builder with only dayMonday = true gives a
         * schedule whose daysOfWeekString has a single entry mapped to Calendar.MONDAY (2), and in
         * which isTbd() is true.
         */
        fun build(): ClassSchedule {
            // Named arguments bind each value to its parameter by name, so the listing order here,
            // with Sunday last, does not change the result.
            return ClassSchedule(
                    classes = classes ?: listOf(),
                    clients = clients ?: listOf(),
                    messages = messages ?: listOf(),
                    action = action,
                    semesterId = semesterId,
                    id = id,
                    isAvailable = isAvailable ?: false,
                    classDescription = classDescription,
                    dayMonday = dayMonday ?: false,
                    dayTuesday = dayTuesday ?: false,
                    dayWednesday = dayWednesday ?: false,
                    dayThursday = dayThursday ?: false,
                    dayFriday = dayFriday ?: false,
                    daySaturday = daySaturday ?: false,
                    daySunday = daySunday ?: false,
                    startDateString = startDateString,
                    endDateString = endDateString,
                    startTimeString = startTimeString,
                    endTimeString = endTimeString,
                    staff = staff,
                    location = location
            )
        }
    }
}
