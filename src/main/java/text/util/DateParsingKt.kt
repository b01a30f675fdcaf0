/*
 * Extension helpers turn strings into dates, times and zoned date-times, returning null instead of
 * throwing for blank or unparseable text. Small string helpers for capitalising, emptiness checks
 * and tel URIs sit alongside.
 */
package text.util

import android.net.Uri
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.apache.commons.lang3.time.FastDateFormat

fun String.parseDate(format: FastDateFormat): Date? = if(isNotBlank()) {
  try {
    format.parse(this)
  }
  catch (_: Exception) {
    null
  }
} else {
  null
}

fun String.parseLocalDate(formatter: DateTimeFormatter, vararg fallbackFormatters: DateTimeFormatter): LocalDate? = if(isNotBlank()) {
  try {
    LocalDate.parse(this, formatter)
  }
  catch (_: Exception) {
    // Each fallback is tried lazily, in order, by a recursive call without further fallbacks, so
    // the first that parses wins; with fallbacks A and B, B is never tried if A succeeds.
    if (fallbackFormatters.isNotEmpty()) {
      fallbackFormatters.asSequence()
        .map {
          parseLocalDate(it)
        }
        .filterNotNull()
        .firstOrNull()
    }
    else {
      null
    }
  }
} else {
  null
}

fun String.parseLocalDateTime(formatter: DateTimeFormatter): LocalDateTime? = if(isNotBlank()) {
  try {
    LocalDateTime.parse(this, formatter)
  }
  catch (_: Exception) {
    null
  }
} else {
  null
}

fun String.parseLocalTime(formatter: DateTimeFormatter): LocalTime? = if(isNotBlank()) {
  try {
    LocalTime.parse(this, formatter)
  }
  catch (_: Exception) {
    null
  }
} else {
  null
}

/**
 * A null or unknown zoneId makes ZoneId.of throw, which the catch turns into null, just like
 * unparseable text.
 */
fun String.parseZonedDateTime(formatter: DateTimeFormatter, zoneId: String?): ZonedDateTime? = if(isNotBlank()) {
  try {
    LocalDateTime.parse(this, formatter).atZone(ZoneId.of(zoneId))
  }
  catch (_: Exception) {
    null
  }
} else {
  null
}

// Returns only the first character, upper-cased, or an empty string.
fun String.capitalize(): String =
  if (isNotEmpty()) Character.toUpperCase(this[0]).toString() else ""

fun isNotEmpty(string: String): Boolean = string.length > 0

/**
 * The whole string becomes the scheme-specific part of a tel URI, with no fragment.
 */
fun String.toTelUri(): Uri =
  Uri.fromParts("tel", this, null)
