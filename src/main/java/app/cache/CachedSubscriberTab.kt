/*
 * Room row of the subscriber_tab table: one cached tab of a site, with its mode name, sort order,
 * booking-kind flags, optional type group ids and raw tab data.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is site_id plus tab_id, so one tab id can appear once for each site.
 */
@Entity(
    tableName = "subscriber_tab",
    primaryKeys = ["site_id", "tab_id"]
)
/**
 * Staleness comes from the inherited timestamp and a maxAge equal to ttl, which is 1.
 */
data class CachedSubscriberTab(
    @ColumnInfo(name = "tab_id") val tabId: Int,
    @ColumnInfo(name = "consumer_mode_name") val consumerModeName: String,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
    @ColumnInfo(name = "is_reservation") val isReservation: Boolean,
    @ColumnInfo(name = "is_enrollment") val isEnrollment: Boolean,
    @ColumnInfo(name = "is_appointment") val isAppointment: Boolean,
    @ColumnInfo(name = "type_group_ids") val typeGroupIds: List<Int>?,
    @ColumnInfo(name = "tab_data") val tabData: String?,
    @ColumnInfo(name = "site_id") val siteId: Long,
) : CachedEntity() {

    companion object
}
