/*
 * Room row keyed jointly by id and site_id, so the same id may be stored once for each site.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "liability_waiver_agreement_state", primaryKeys = ["id", "site_id"])
class CachedLiabilityWaiverAgreementState protected constructor() : CachedEntity(0L) {

    @ColumnInfo(name = "id")
    lateinit var id: String

    @ColumnInfo(name = "site_id")
    lateinit var siteId: String

    /**
     * Equality and hashCode use only the key pair, matching the table's primary key; both throw if
     * either lateinit field is still unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedLiabilityWaiverAgreementState) return false
        if (id != other.id) return false
        if (siteId != other.siteId) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode() * 31 + siteId.hashCode()

    override fun toString(): String = "CachedLiabilityWaiverAgreementState(id=$id, siteId=$siteId)"

    companion object
}
