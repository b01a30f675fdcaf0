/*
 * Room row of the user_site table: a site a Connect user belongs to, with its name and client id.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by id alone; site_id is a plain column, so rows for one site may repeat.
 */
@Entity(tableName = "user_site")
data class CachedUserSite(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "connect_user_id") val connectUserId: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "site_name") val siteName: String,
    @ColumnInfo(name = "site_client_id") val siteClientId: Long,
) : CachedEntity() {

    companion object
}
