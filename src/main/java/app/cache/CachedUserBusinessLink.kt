/*
 * Room row of the user_business_link table, tying a link id and client id to a site.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only cache_id is the key, so one link id may repeat under different cache ids.
 */
@Entity(tableName = "user_business_link")
data class CachedUserBusinessLink(
    @PrimaryKey @ColumnInfo(name = "cache_id") val cacheId: String,
    @ColumnInfo(name = "id") val linkId: String,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
) : CachedEntity() {

    companion object
}
