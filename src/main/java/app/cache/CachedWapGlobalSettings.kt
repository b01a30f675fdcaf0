/*
 * One row of the wap_global_settings table: visit display flags, which login buttons to hide, home
 * screen hiding, the video tab value and card syncing.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names differ from property names: settingsId maps to id, and each isX flag maps to
 * snake_case without the is prefix, so queries must use the column names.
 */
@Entity(tableName = "wap_global_settings")
data class CachedWapGlobalSettings(
    @PrimaryKey @ColumnInfo(name = "id") val settingsId: Int,
    @ColumnInfo(name = "show_signed_in_visits_only") val isShowSignedInVisitsOnly: Boolean,
    @ColumnInfo(name = "show_visit_class_count") val isShowVisitClassCount: Boolean,
    @ColumnInfo(name = "defer_add_user") val isDeferAddUser: Boolean,
    @ColumnInfo(name = "hide_facebook_login") val isHideFacebookLogin: Boolean,
    @ColumnInfo(name = "hide_apple_login") val isHideAppleLogin: Boolean,
    @ColumnInfo(name = "hide_google_login") val isHideGoogleLogin: Boolean,
    @ColumnInfo(name = "hide_home_screen") val isHideHomeScreen: Boolean,
    @ColumnInfo(name = "video_tab") val videoTab: String,
    @ColumnInfo(name = "sync_credit_card_with_profile") val isSyncCreditCardWithProfile: Boolean,
) : CachedEntity() {

    companion object
}
