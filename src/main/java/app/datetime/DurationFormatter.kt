/*
 * Turns minute or second counts, or the span between two ZonedDateTimes, into text. The readable
 * forms split the count into hours, minutes and seconds, choose which parts to pass to Time4J's
 * PrettyTime for the locale by which of them are positive, falling back to the smallest unit when
 * none are, then keep only the letters, digits and whitespace of the result. The clock forms print
 * zero-padded hours and minutes with String.format instead. The between variants measure whole
 * minutes and feed the matching count-based formatter.
 */
package app.datetime

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.time4j.format.TextWidth
import net.time4j.ClockUnit
import net.time4j.Duration
import net.time4j.PrettyTime

object DurationFormatter {

    /**
     * Example: 135 minutes splits into 2 hours and 15 minutes, printed together in narrow width;
     * 120 passes hours alone; 45 or 0 reaches the last branch, which prints minutes in short
     * rather than narrow width.
     */
    fun formatShortDuration(lengthInMinutes: Long, locale: Locale): String {
        val minutesInHour = 60
        val hours = lengthInMinutes / minutesInHour
        val minutes = lengthInMinutes % minutesInHour
        val duration = if (hours > 0 && minutes > 0) {
            PrettyTime.of(locale).print(
                Duration.ofClockUnits(
                    hours.toInt(),
                    minutes.toInt(),
                    0
                ),
                TextWidth.NARROW
            )
        } else if (hours > 0) {
            PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.NARROW)
        } else {
            PrettyTime.of(locale)
                .print(minutes, ClockUnit.MINUTES, TextWidth.SHORT)
        }
        // Besides commas, this drops any other non-letter, non-digit, non-space character, such as
        // periods or a minus sign.
        return duration.filterTo(StringBuilder()) { char: Char ->
            char.isLetterOrDigit() || char.isWhitespace()
        }
            .toString() // remove commas

    }


    fun formatDurationBetween(
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        locale: Locale = Locale.getDefault(),
        isDurationDescription: Boolean = false
    ): String {
        return if (isDurationDescription) {
            // ChronoUnit.MINUTES counts whole minutes between the two instants, truncating, so 59
            // seconds gives 0 and an end before the start gives a negative count.
            formatWideDuration(ChronoUnit.MINUTES.between(startTime, endTime), locale)
        } else {
            formatShortDuration(ChronoUnit.MINUTES.between(startTime, endTime), locale)
        }
    }

    fun formatWideDuration(lengthInMinutes: Long, locale: Locale = Locale.getDefault()): String {
        val minutesInHour = 60
        val hours = lengthInMinutes / minutesInHour
        val minutes = lengthInMinutes % minutesInHour
        val duration = if (hours > 0 && minutes > 0) {
            PrettyTime.of(locale).print(
                Duration.ofClockUnits(
                    hours.toInt(),
                    minutes.toInt(),
                    0
                ),
                TextWidth.WIDE
            )
        } else if (hours > 0) {
            PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.WIDE)
        } else {
            PrettyTime.of(locale).print(
                minutes,
                ClockUnit.MINUTES,
                TextWidth.WIDE
            )
        }
        return duration.filterTo(StringBuilder()) { char: Char ->
            char.isLetterOrDigit() || char.isWhitespace()
        }
            .toString() // remove commas

    }

    fun formatWideDurationSeconds(
        secondsInLength: Long,
        locale: Locale = Locale.getDefault()
    ): String {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, all passed together; 125
        // gives 2 minutes 5 seconds; 7200 gives hours alone; 0 prints zero seconds.
        val hours = secondsInLength / 3600
        val minutes = secondsInLength % 3600 / 60
        val seconds = secondsInLength % 60
        val duration = if (hours > 0 && minutes > 0 && seconds > 0) {
            PrettyTime.of(locale).print(
                Duration.ofClockUnits(
                    hours.toInt(),
                    minutes.toInt(),
                    seconds.toInt()
                ), TextWidth.WIDE
            )
        } else if (hours > 0 && minutes > 0) {
            PrettyTime.of(locale).print(
                Duration.ofClockUnits(
                    hours.toInt(),
                    minutes.toInt(),
                    0
                ), TextWidth.WIDE
            )
        } else if (minutes > 0 && seconds > 0) {
            PrettyTime.of(locale).print(
                Duration.ofClockUnits(
                    0,
                    minutes.toInt(),
                    seconds.toInt()
                ), TextWidth.WIDE
            )
        } else if (hours > 0) {
            PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.WIDE)
        } else if (minutes > 0) {
            PrettyTime.of(locale).print(
                minutes,
                ClockUnit.MINUTES,
                TextWidth.WIDE
            )
        } else {
            PrettyTime.of(locale).print(seconds, ClockUnit.SECONDS, TextWidth.WIDE)
        }
        return duration.filterTo(StringBuilder()) { char: Char ->
            char.isLetterOrDigit() || char.isWhitespace()
        }
            .toString() // remove commas

    }

    // Assumes locale
    fun formatClockDuration(minutes: Long): String {
        // Example: 135 minutes gives 2 hours and 15 remaining, printed as 02:15; past 99 hours the
        // field just grows, so 6000 minutes prints 100:00.
        val hours = TimeUnit.MINUTES.toHours(minutes)
        val remainingMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)
        return String.format("%02d:%02d", hours, remainingMinutes)
    }

    // Assumes locale
    fun formatClockDurationBetween(startTime: ZonedDateTime, endTime: ZonedDateTime): String {
        // Same whole-minute truncation as formatDurationBetween, shown as hours and minutes.
        return formatClockDuration(ChronoUnit.MINUTES.between(startTime, endTime))
    }

}
