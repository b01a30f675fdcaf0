/*
 * Maps one row of the Room table staff, keyed by staff id together with site id, and holds the
 * name, image URL, bio and an assistant flag. equals, hashCode and toString each go through all
 * seven fields in constructor order, so objects with equal fields share a hash.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "staff",
    primaryKeys = ["id", "site_id"]
)
class CachedStaff(
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "site_id")
    val siteId: String,

    @ColumnInfo(name = "first_name")
    val firstName: String,

    @ColumnInfo(name = "last_name")
    val lastName: String,

    @ColumnInfo(name = "image_url")
    val imageUrl: String,

    @ColumnInfo(name = "bio")
    val bio: String,

    @ColumnInfo(name = "is_assistant")
    val isAssistant: Boolean
) : CachedEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedStaff) return false

        // The key columns are compared first, so objects for different staff members return false
        // here, before any text field is compared.
        if (id != other.id) return false
        if (siteId != other.siteId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (imageUrl != other.imageUrl) return false
        if (bio != other.bio) return false
        if (isAssistant != other.isAssistant) return false

        return true
    }

    override fun hashCode(): Int {
        // For small non-negative ids, Long.hashCode gives the id itself; for example, id 7 starts
        // result at 7.
        var result = id.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + bio.hashCode()
        // The flag adds 1 when true and 0 when false; Int arithmetic wraps on overflow, so the
        // final hash may be negative.
        result = 31 * result + (if (isAssistant) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CachedStaff(" +
            "id=$id, " +
            "siteId=$siteId, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "imageUrl=$imageUrl, " +
            "bio=$bio, " +
            "isAssistant=$isAssistant" +
            ")"
    }

    companion object
}
