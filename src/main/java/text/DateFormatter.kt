package text

import org.apache.commons.lang3.time.FastDateFormat

/** Thread-safe localized date formats. */
object DateFormatter {
    /** The date format of [style] (java.text.DateFormat.FULL, LONG, MEDIUM or SHORT) in the default locale. */
    fun create(style: Int): FastDateFormat = FastDateFormat.getDateInstance(style)
}
