/*
 * Maps one row of the Room table client_assignable_id, linking a client and site pair to a
 * check-in id. The key is client_id then site_id, the order given in primaryKeys rather than the
 * constructor's, and equality and hashing use all three fields.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "client_assignable_id",
    primaryKeys = ["client_id", "site_id"]
)
class CachedSubscriberClientCheckInId(
    @ColumnInfo(name = "site_id")
    val siteId: String,

    @ColumnInfo(name = "client_id")
    val clientId: String,

    @ColumnInfo(name = "check_in_id")
    val checkInId: String
) : CachedEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedSubscriberClientCheckInId) return false

        if (siteId != other.siteId) return false
        if (clientId != other.clientId) return false
        if (checkInId != other.checkInId) return false

        return true
    }

    override fun hashCode(): Int {
        // With siteId "a", clientId "b" and checkInId "c", the result is (97 × 31 + 98) × 31 + 99
        // = 96354.
        var result = siteId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + checkInId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedSubscriberClientCheckInId(" +
                "siteId=$siteId, " +
                "clientId=$clientId, " +
                "checkInId=$checkInId" +
                ")"
    }

    companion object
}
