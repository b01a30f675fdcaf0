/*
 * Maps one row of the Room table purchase_history: a purchase's description, sale date as a Long,
 * BigDecimal amount, optional site id and user id, plus a row id that Room generates on insert.
 * Equality, hashing and the text form all use the five constructor columns and leave the row id
 * out.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "purchase_history")
class CachedSaleItem(
    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "sale_date")
    val saleDate: Long,

    @ColumnInfo(name = "purchase_amount")
    val purchaseAmount: BigDecimal,

    @ColumnInfo(name = "site_id")
    val siteId: String?,

    @ColumnInfo(name = "user_id")
    val userId: String
) : CachedEntity() {

    /**
     * Stays null until Room inserts the row and fills in the generated key; since equals ignores
     * it, an unsaved item can equal the stored copy of itself.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedSaleItem) return false

        if (description != other.description) return false
        if (saleDate != other.saleDate) return false
        // BigDecimal equality counts scale, so amounts of 1.0 and 1.00 make two items unequal.
        if (purchaseAmount != other.purchaseAmount) return false
        if (siteId != other.siteId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + saleDate.hashCode()
        result = 31 * result + purchaseAmount.hashCode()
        // A null siteId folds in as 0 instead of calling hashCode on null.
        result = 31 * result + (siteId?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedSaleItem(" +
            "description=$description, " +
            "saleDate=$saleDate, " +
            "purchaseAmount=$purchaseAmount, " +
            "siteId=$siteId, " +
            "userId=$userId" +
            ")"
    }

    companion object
}
