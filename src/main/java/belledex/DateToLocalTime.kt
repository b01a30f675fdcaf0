/*
 * Turns a Date into its wall-clock hour and minute in the default time zone.
 */
package belledex

import java.util.Calendar
import java.util.Date
import net.time4j.PlainTime

fun Date.toLocalTime(): PlainTime {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Seconds and milliseconds are dropped, so 14:05:59 becomes 14:05.
    return PlainTime.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}
