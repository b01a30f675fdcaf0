/*
 * Room row of the wap_location_info_links table: one labelled URL of a gym.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * It does not extend CachedEntity, so it has no timestamp and never goes stale.
 */
@Entity(tableName = "wap_location_info_links")
data class CachedWapSocialLink(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "link_id") val linkId: Long,
    @ColumnInfo(name = "id") val gymId: Int,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "url") val url: String,
) {

    companion object
}
