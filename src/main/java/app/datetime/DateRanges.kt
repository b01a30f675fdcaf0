/*
 * Turns nullable dates, times and zoned values into display strings, mostly ranges joined by " -
 * ". Every time and zone path ends in formatDateTimeTimeRange or formatDateTimeWithZone, which
 * format with a time formatter and append the label from ZoneLabels.localDateTimeZoneLabel when it
 * is not blank; date-only paths go through formatDate or formatDateRange. Default formatter
 * arguments are fetched from DateFormatters on each call, so they pass its locale check. The
 * Default-named functions only forward with those defaults.
 */
package app.datetime

import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object DateRanges {

    /**
     * Returns only the start text when the end is null or prints identically, so equal dates show
     * once, and a coarse pattern such as MMM collapses two days of one month to a single month
     * name; a null start yields null whatever the end.
     */
    fun formatDateRange(
        startDate: LocalDate?,
        endDate: LocalDate?,
        dateFormatter: DateTimeFormatter = DateFormatters.getShortDateFormatter()
    ): String? {
        try {
            var result = startDate?.format(dateFormatter)
            val endTimeString = endDate?.format(dateFormatter)
            if (endTimeString != null && result != null && result != endTimeString) {
                result = String.format("%s - %s", result, endTimeString)
            }
            return result
        } catch (ex: DateTimeParseException) {
            return null
        }
    }

    @JvmStatic
    fun formatDateRangeDefault(startDate: LocalDate?, endDate: LocalDate?): String? {
        return formatDateRange(startDate, endDate)
    }

    /**
     * A formatter that needs fields a LocalDate lacks, such as HH or the zone name z, throws a
     * DateTimeException here, which becomes null just like a null date.
     */
    fun formatDate(date: LocalDate?, dateFormatter: DateTimeFormatter): String? {
        if (date == null) {
            return null
        }
        try {
            return date.format(dateFormatter)
        } catch (ex: DateTimeException) {
            return null
        }
    }

    fun formatLocalDateTimeDate(
        dateTime: LocalDateTime?,
        dateFormatter: DateTimeFormatter
    ): String? {
        // The time of day is dropped before formatting, so only date fields reach the formatter.
        return formatDate(dateTime?.toLocalDate(), dateFormatter)
    }

    fun formatZonedDateDefault(dateTime: ZonedDateTime?): String? {
        return formatZonedDate(dateTime)
    }

    @JvmStatic
    fun formatZonedDate(
        dateTime: ZonedDateTime?,
        dateFormatter: DateTimeFormatter = DateFormatters.getShortDateFormatter()
    ): String? {
        // Prints the wall-clock date in the value's own zone; no conversion to any other zone
        // happens.
        return formatDate(dateTime?.toLocalDate(), dateFormatter)
    }

    @JvmStatic
    fun formatDateTimeRangeDefault(
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?,
        zoneId: String?
    ): String? {
        return formatDateTimeRange(startDateTime, endDateTime, zoneId)
    }

    fun formatDateTimeRange(
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?,
        zoneId: String? = null,
        timeFormatter: DateTimeFormatter = DateFormatters.getShortTimeFormatter()
    ): String? {
        // Only the end's clock time is passed on, so an end on a later day shows no date change:
        // 22:00 to 01:00 the next day prints just the two times.
        return formatDateTimeTimeRange(
            startDateTime,
            endDateTime?.toLocalTime(),
            zoneId,
            timeFormatter
        )
    }

    @JvmStatic
    fun formatDateTimeTimeRangeDefault(
        startDateTime: LocalDateTime?,
        endTime: LocalTime?,
        zoneId: String?
    ): String? {

        return formatDateTimeTimeRange(startDateTime, endTime, zoneId)
    }

    fun formatDateTimeTimeRange(
        startDateTime: LocalDateTime?,
        endTime: LocalTime?,
        zoneId: String? = null,
        timeFormatter: DateTimeFormatter = DateFormatters.getShortTimeFormatter()
    ): String? {
        try {
            val startTimeText = startDateTime?.format(timeFormatter)
            val endTimeText = endTime?.format(timeFormatter)
            var result = startTimeText
            if (result != null) {
                // Fetched only when a start exists and computed from the start alone, so a single
                // label goes after the end time, or after the start when it stands alone.
                val label = ZoneLabels.localDateTimeZoneLabel(startDateTime, zoneId)
                // A missing end, or one that prints the same as the start, collapses to one time,
                // e.g. 9:00 to 9:00 shows just 9:00 plus any label.
                if (endTimeText != null && endTimeText != result) {
                    result = if (!label.isNullOrBlank()) {
                        String.format("%s - %s %s", result, endTimeText, label)
                    } else {
                        String.format("%s - %s", result, endTimeText)
                    }
                } else if (!label.isNullOrBlank()) {
                    result = String.format("%s %s", result, label)
                }
            }
            return result
        } catch (ex: DateTimeParseException) {
            return null
        }
    }

    fun formatZonedRangeDefault(
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?
    ): String? {
        return formatZonedRange(startDateTime, endDateTime)
    }

    fun formatZonedRange(
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
        showZoneNameIfOffsetIsDifferent: Boolean = true,
        timeFormatter: DateTimeFormatter = DateFormatters.getShortTimeFormatter()
    ): String? {
        // The end keeps its own local clock time and is not converted into the start's zone; the
        // end's zone never reaches the label.
        val start = startDateTime?.toLocalDateTime()
        val end = endDateTime?.toLocalTime()
        // With the flag off the label helper gets a null zone id instead of the start's zone id.
        val zoneId = if (showZoneNameIfOffsetIsDifferent) {
            startDateTime?.zone?.id
        } else {
            null
        }
        return formatDateTimeTimeRange(start, end, zoneId, timeFormatter)
    }

    fun formatDateTimeWithZone(
        dateTime: LocalDateTime?,
        timeFormatter: DateTimeFormatter,
        zoneId: String?
    ): String? {
        try {
            // Yields null for a null dateTime, otherwise the time text followed by a space and the
            // label when the label is not blank.
            val timeText = dateTime?.format(timeFormatter)
            if (timeText != null) {
                val label = ZoneLabels.localDateTimeZoneLabel(dateTime, zoneId)
                return if (!label.isNullOrBlank()) "$timeText $label" else timeText
            }
        } catch (ex: DateTimeParseException) {
            return null
        }
        return null
    }

    @JvmStatic
    fun formatZonedDateTime(
        dateTime: ZonedDateTime?,
        timeFormatter: DateTimeFormatter = DateFormatters.getShortTimeFormatter(),
        showZoneNameIfOffsetIsDifferent: Boolean = true
    ): String? {
        return formatDateTimeWithZone(
            dateTime?.toLocalDateTime(),
            timeFormatter,
            if (showZoneNameIfOffsetIsDifferent) dateTime?.zone?.id else null
        )
    }

}
