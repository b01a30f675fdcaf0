package app.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

object ZoneLabels {
    /**
     * Returns a zone label when the offset of the provided date-time differs from the system default.
     * @return the label when the offsets differ, null otherwise
     */
    @JvmStatic
    fun zoneOffsetLabel(zonedDateTime: ZonedDateTime?): String? {
        var zoneLabel: String? = null
        try {
            if (zonedDateTime != null) {
                val customOffset = zonedDateTime.offset
                val defaultOffset = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).offset
                if (customOffset != defaultOffset) {
                    zoneLabel = formatShortZoneName(zonedDateTime)
                }
            }
        } catch (e: Exception) {
            // Ignored; no label is returned.
        }
        return zoneLabel
    }

    fun instantZoneLabel(instant: Instant?, zoneId: String?): String? {
        try {
            return zoneOffsetLabel(ZonedDateTime.ofInstant(instant, ZoneId.of(zoneId)))
        } catch (e: Exception) {
            // Ignored; no label is returned.
        }
        return null
    }

    fun localDateTimeZoneLabel(dateTime: LocalDateTime?, zoneId: String?): String? {
        try {
            return zoneOffsetLabel(ZonedDateTime.of(dateTime, ZoneId.of(zoneId)))
        } catch (e: Exception) {
            // Ignored; no label is returned.
        }
        return null
    }
}
