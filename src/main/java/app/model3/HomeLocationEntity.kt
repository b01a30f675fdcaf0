/*
 * Represents a site and one of its locations, with their names and time zone, as an immutable
 * value. equals, hashCode and toString each read the same five properties, so instances built from
 * equal inputs compare equal, hash alike and print the same.
 */
package app.model3

import java.time.ZoneId

class HomeLocationEntity(
    val siteId: Long,
    val locationId: Long,
    val siteName: String,
    val locationName: String,
    val timeZoneId: ZoneId
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomeLocationEntity) {
            return false
        }
        if (siteId != other.siteId) {
            return false
        }
        if (locationId != other.locationId) {
            return false
        }
        if (siteName != other.siteName) {
            return false
        }
        if (locationName != other.locationName) {
            return false
        }
        if (timeZoneId != other.timeZoneId) {
            return false
        }
        return true
    }

    /**
     * Folds each property in as 31 * hash + field, in the same order that equals checks them. Int
     * overflow wraps silently, and the ZoneId adds its own hashCode.
     */
    override fun hashCode(): Int {
        var hash = siteId.hashCode()
        hash = 31 * hash + locationId.hashCode()
        hash = 31 * hash + siteName.hashCode()
        hash = 31 * hash + locationName.hashCode()
        hash = 31 * hash + timeZoneId.hashCode()
        return hash
    }

    override fun toString(): String {
        return "HomeLocationEntity(" +
                "siteId=$siteId, " +
                "locationId=$locationId, " +
                "siteName=$siteName, " +
                "locationName=$locationName, " +
                "timeZoneId=$timeZoneId" +
                ")"
    }
}
