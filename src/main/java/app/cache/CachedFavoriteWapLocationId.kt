/*
 * Room row whose only field, the favorite location id, is also its primary key, so each id is
 * stored at most once.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_wap_location_id")
data class CachedFavoriteWapLocationId(
    @PrimaryKey @ColumnInfo(name = "wap_location_id") val wapLocationId: Long,
) : CachedEntity() {

    companion object
}
