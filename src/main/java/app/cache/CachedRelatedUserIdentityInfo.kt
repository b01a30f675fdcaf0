/*
 * Room row with the name and role of a related user, keyed by a String id; as a data class,
 * equality compares all four columns.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "related_user_identity_info")
data class CachedRelatedUserIdentityInfo(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "role") val role: String,
): CachedEntity() {

    companion object
}
