/*
 * Room row for a province keyed by id; the countryId index speeds lookups of provinces by country.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "province")
data class CachedProvince(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "countryCode") val countryCode: String,
    @ColumnInfo(name = "countryId", index = true) val countryId: Int,
): CachedEntity() {
    /**
     * A fixed ttl of 30 replaces the value inherited from CachedEntity.
     */
    override val ttl: Long
        get() = 30

    companion object
}
