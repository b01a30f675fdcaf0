/*
 * Hands out DateTimeFormatter instances, building most on first request and keeping each in a
 * nullable field so later calls reuse the same object. Every lazily built getter first calls
 * checkLocale, which empties all those fields when the JVM default locale differs from the one
 * last seen, so the next request rebuilds under the new locale. The two US numeric date formatters
 * are created once with the object and are returned without that check.
 */
package app.datetime

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

object DateFormatters {

    /**
     * Null means not built yet or wiped by clearCaches; the matching getter fills its field
     * through the elvis-and-also step on its next call and returns that same instance afterwards.
     */
    private var isoUtcDateTimeFormatter: DateTimeFormatter? = null
    private var isoDateTimeFormatter: DateTimeFormatter? = null
    private var usDateTimeFormatter: DateTimeFormatter? = null
    private var fullWeekdayMonthDayFormatter: DateTimeFormatter? = null
    private var longWeekdayMonthDayFormatter: DateTimeFormatter? = null
    private var monthDayFormatter: DateTimeFormatter? = null
    private var weekdayMonthDayShortFormatter: DateTimeFormatter? = null
    private var shortDateFormatter: DateTimeFormatter? = null
    // Never read; only reset in clearCaches
    private var spareFormatter: DateTimeFormatter? = null
    private var shortTimeFormatter: DateTimeFormatter? = null
    private var zoneNameFormatter: DateTimeFormatter? = null
    private var shortLocalDateTimeFormatter: DateTimeFormatter? = null

    /**
     * Built eagerly and never rebuilt, since clearCaches leaves these alone; month 1, day 6 prints
     * as 1/6 here and as 01/06 in the padded variant, each followed by the four-digit year.
     */
    private val usDateFormatter = DateTimeFormatter.ofPattern("M/d/yyyy")
    private val paddedUsDateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    /**
     * Locale the cached formatters were built under, seeded at object creation and changed only by
     * checkLocale.
     */
    private var cachedLocale: Locale = Locale.getDefault()

    /**
     * Runs at the start of every lazy getter, before the cache is read: after a switch from en_US
     * to fr_FR, the next call finds a mismatch, clears everything and rebuilds, so text fields
     * such as EEEE follow the new default.
     */
    private fun checkLocale() {
        if (cachedLocale != Locale.getDefault()) {
            clearCaches()
            cachedLocale = Locale.getDefault()
        }
    }

    @JvmStatic
    fun getFullWeekdayMonthDayFormatter(): DateTimeFormatter {
            checkLocale()
            return fullWeekdayMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEEE / MMMM dd")
                .also { fullWeekdayMonthDayFormatter = it }
        }
    /**
     * Formats a long weekday with short month and day: EEEE, MMM d
     */
    fun getLongWeekdayMonthDayFormatter(): DateTimeFormatter {
            checkLocale()
            return longWeekdayMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEEE, MMM d")
                .also { longWeekdayMonthDayFormatter = it }
        }
    fun getIsoDateTimeFormatter(): DateTimeFormatter {
            checkLocale()
            return isoDateTimeFormatter ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .also { isoDateTimeFormatter = it }
        }
    // Pattern ending in a literal 'Z'; no offset is applied by the formatter.
    fun getIsoUtcDateTimeFormatter(): DateTimeFormatter {
            checkLocale()
            return isoUtcDateTimeFormatter
                ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    .also { isoUtcDateTimeFormatter = it }
        }
    fun getMonthDayFormatter(): DateTimeFormatter {
            checkLocale()
            return monthDayFormatter ?: DateTimeFormatter.ofPattern("MMM d")
                .also { monthDayFormatter = it }
        }
    fun getShortDateFormatter(): DateTimeFormatter {
            checkLocale()
            // Takes its pattern from the locale's SHORT date style instead of a fixed string, so
            // field order and year width vary by locale.
            return shortDateFormatter ?: DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                .also { shortDateFormatter = it }
        }
    fun getShortLocalDateTimeFormatter(): DateTimeFormatter {
            checkLocale()
            return shortLocalDateTimeFormatter ?: run {
                // With the time style null this yields only the locale's short date pattern,
                // looked up for cachedLocale, which checkLocale has just matched to the default.
                val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.SHORT,
                    null,
                    IsoChronology.INSTANCE,
                    cachedLocale
                )
                // The word-bounded regex widens only a standalone two-letter year, so a pattern
                // such as M/d/yy becomes M/d/yyyy, while an existing yyyy has no word boundary
                // inside it and stays as it is; the result is pinned to cachedLocale explicitly.
                DateTimeFormatter.ofPattern(pattern.replace("\\byy\\b".toRegex(), "yyyy"), cachedLocale)
                    .also { shortLocalDateTimeFormatter = it }
            }
        }
    // Formats a short weekday with short month and day: EEE, MMM dd
    fun getWeekdayMonthDayShortFormatter(): DateTimeFormatter {
            checkLocale()
            return weekdayMonthDayShortFormatter
                ?: DateTimeFormatter.ofPattern("EEE, MMM dd")
                    .also { weekdayMonthDayShortFormatter = it }
        }
    @JvmStatic
    fun getShortTimeFormatter(): DateTimeFormatter {
            checkLocale()
            return shortTimeFormatter ?: DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .also { shortTimeFormatter = it }
        }
    /**
     * Short zone name
     */
    fun getZoneNameFormatter(): DateTimeFormatter {
            checkLocale()
            return zoneNameFormatter ?: DateTimeFormatter.ofPattern("z")
                .also { zoneNameFormatter = it }
        }
    /**
     * ex: 1/16/2001 14:07:58
     */
    fun getUsDateTimeFormatter(): DateTimeFormatter {
            checkLocale()
            return usDateTimeFormatter ?: DateTimeFormatter.ofPattern("M/d/yyyy HH:mm:ss")
                .also { usDateTimeFormatter = it }
        }

    /**
     * Only checkLocale calls this, so every lazy getter rebuilds its formatter on its next call.
     */
    private fun clearCaches() {
        isoUtcDateTimeFormatter = null
        isoDateTimeFormatter = null
        usDateTimeFormatter = null
        fullWeekdayMonthDayFormatter = null
        longWeekdayMonthDayFormatter = null
        monthDayFormatter = null
        weekdayMonthDayShortFormatter = null
        shortDateFormatter = null
        spareFormatter = null
        shortTimeFormatter = null
        zoneNameFormatter = null
        shortLocalDateTimeFormatter = null
    }

    /**
     * Returns the shared eager instance with no locale check, unlike the lazily built getters.
     */
    fun getPaddedUsDateFormatter(): DateTimeFormatter =
        paddedUsDateFormatter

    fun getUsDateFormatter(): DateTimeFormatter =
        usDateFormatter
}
