/*
 * Defines the Room table row that caches one site's gender option, with its active and system
 * flags.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets one id repeat across sites, so a row is unique only by its site_id and id
 * pair.
 */
@Entity(tableName = "genderOptions", primaryKeys = ["site_id", "id"])
data class CachedGenderOption(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "site_id") val siteId: Int,
    @ColumnInfo(name = "gender_option_name") val name: String,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    @ColumnInfo(name = "is_system") val isSystem: Boolean,
) : CachedEntity() {

    companion object
}
