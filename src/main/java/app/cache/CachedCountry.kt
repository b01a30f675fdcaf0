/*
 * Room row of the country table keyed by id, with name, code and an optional phone code;
 * CachedEntity adds a write timestamp.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class CachedCountry(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "phone_code") val phoneCode: String?,
) : CachedEntity() {

    companion object
}
