/*
 * Converts a LocalDateTime to a java.util.Date by resolving it in the given zone, which defaults
 * to the system zone.
 */
package belledex

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

fun LocalDateTime.toDate(zoneId: ZoneId = ZoneId.systemDefault()): Date {
    return Date.from(
        atZone(zoneId).toInstant()
    )
}
