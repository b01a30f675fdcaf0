/*
 * Maps one row of the Room table service_categories, keyed by the pair of category id and site id,
 * so one category id may appear once for each site.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "service_categories",
    primaryKeys = ["category_id", "site_id"]
)
class CachedServiceCategory(
    @ColumnInfo(name = "category_id")
    val categoryId: Long,

    @ColumnInfo(name = "site_id")
    val siteId: Long,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "name")
    val name: String
) : CachedEntity() {

    /**
     * Compares all four columns, not only the key pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedServiceCategory) return false

        // Two objects with the same key but a different type or name are unequal here, though Room
        // treats them as the same row.
        if (categoryId != other.categoryId) return false
        if (siteId != other.siteId) return false
        if (type != other.type) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedServiceCategory(" +
            "categoryId=$categoryId, " +
            "siteId=$siteId, " +
            "type=$type, " +
            "name=$name" +
            ")"
    }

    companion object
}
