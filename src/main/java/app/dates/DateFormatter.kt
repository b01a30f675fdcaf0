/*
 * Thin wrappers over FastDateFormat.getInstance, which caches formatters per pattern and locale.
 */
package app.dates

import org.apache.commons.lang3.time.FastDateFormat
import java.util.Locale

/** Thread-safe date formats for fixed patterns. */
object DateFormatter {
    fun getInstance(pattern: String): FastDateFormat = FastDateFormat.getInstance(pattern)
    fun getInstance(pattern: String, locale: Locale): FastDateFormat = FastDateFormat.getInstance(pattern, locale)
}
