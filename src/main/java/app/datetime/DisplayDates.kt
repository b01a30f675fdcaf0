package app.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Format of birth dates exchanged with the API and stored locally: yyyy-MM-dd. */
val remoteBirthDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

/** The locale dates are displayed in. */
fun currentLocale(): Locale = Locale.getDefault()

/** The date of this date-time in its own zone, e.g. "Mon, Jan 15". */
fun ZonedDateTime.toZonedDisplayDate(locale: Locale): String =
    format(DateFormatters.getWeekdayMonthDayShortFormatter().withLocale(locale))

/** This date, e.g. "Mon, Jan 15". */
fun LocalDate.toDisplayDate(locale: Locale): String =
    format(DateFormatters.getWeekdayMonthDayShortFormatter().withLocale(locale))

/** The short time of this date-time, followed by its zone name when it differs from the device's zone. */
fun ZonedDateTime.toDisplayTime(): String {
    val time = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    return ZoneLabels.zoneOffsetLabel(this)?.let { "$time $it" } ?: time
}

/** The zone label of this local date-time in [zoneId] when it differs from the device's zone, else null. */
fun LocalDateTime.localDateTimeZoneLabel(zoneId: String?): String? =
    ZoneLabels.localDateTimeZoneLabel(this, zoneId)

/** The short name of the zone of this date-time, e.g. "PST". */
fun ZonedDateTime.formatShortZoneName(): String = format(DateFormatters.getZoneNameFormatter())

/** The short name of the zone of [dateTime], e.g. "PST". */
@JvmName("formatShortZoneNameOf")
fun formatShortZoneName(dateTime: ZonedDateTime): String = dateTime.formatShortZoneName()
