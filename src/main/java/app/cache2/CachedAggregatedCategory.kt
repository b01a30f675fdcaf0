/*
 * Room entity row holding a count for one studio and category pair, stamped with its construction
 * time unless one is passed, which Expirable reads through lastUpdated. Equality, hashing and the
 * text form cover both ids, the count and that stamp.
 */
package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.dao.Expirable

/**
 * The key is the two ids together, so one studio can hold many categories, but each studio and
 * category pair maps to a single row.
 */
@Entity(tableName = "studio_categories", primaryKeys = ["studio_id", "category_id"])
class CachedAggregatedCategory(
    @ColumnInfo(name = "studio_id")
    val studioId: Long,
    @ColumnInfo(name = "category_id")
    val categoryId: String,
    @ColumnInfo(name = "count")
    val count: Int,
    @ColumnInfo(name = "aggregated_timestamp")
    private val timestamp: Long = System.currentTimeMillis(),
) : Expirable {

    override val lastUpdated: Long
        get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedAggregatedCategory) return false

        if (studioId != other.studioId) return false
        if (categoryId != other.categoryId) return false
        if (count != other.count) return false
        // Because the stamp is compared, rows with equal data built at different milliseconds are
        // unequal.
        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = studioId.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + count
        result = 31 * result + lastUpdated.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedAggregatedCategory(studioId=$studioId, categoryId=$categoryId, count=$count, timestamp=$lastUpdated)"
    }

    companion object

}
