/*
 * Room row of the wap_location table: a location's name and place, its site and location ids, and
 * a favorite flag.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key; siteId and locationId are separate, unconstrained columns.
 */
@Entity(tableName = "wap_location")
data class CachedWapLocation(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "location_name") val locationName: String,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
) : CachedEntity() {

    companion object
}
