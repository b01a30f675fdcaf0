package app.dates

import org.apache.commons.lang3.time.FastDateFormat

/** Thread-safe date formats for fixed patterns. */
object DateFormatter {
    fun getInstance(pattern: String): FastDateFormat = FastDateFormat.getInstance(pattern)
}
