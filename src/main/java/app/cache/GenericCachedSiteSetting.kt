/*
 * Room rows of site settings with a unique index on site_id and name, so each site stores at most
 * one row per setting name. The id is generated by Room. The secondary constructors turn Int and
 * Boolean values into text and record the matching ValueType. Converter stores that type by its
 * enum name.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

// One site setting row; the value is stored as text together with its type.
@Entity(
    tableName = "site_settings",
    indices = [Index(value = ["site_id", "name"], unique = true)]
)
/**
 * id is declared in the body, so the generated equals and hashCode ignore it; two rows with the
 * same site, name, type and value compare equal even if their ids differ.
 */
data class GenericCachedSiteSetting(
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "type") val valueType: ValueType,
    @ColumnInfo(name = "value") val value: String,
) : CachedEntity() {

    /**
     * Left at 0, it lets Room generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    constructor(siteId: String, name: String, value: String) :
        this(siteId, name, ValueType.STRING, value)

    /**
     * For example, 5 is stored as "5" with type INT.
     */
    constructor(siteId: String, name: String, value: Int) :
        this(siteId, name, ValueType.INT, value.toString())

    /**
     * true is stored as "true" with type BOOLEAN.
     */
    constructor(siteId: String, name: String, value: Boolean) :
        this(siteId, name, ValueType.BOOLEAN, value.toString())

    /**
     * Stored by name, so renaming a constant leaves existing rows unreadable by toValueType.
     */
    enum class ValueType {
        STRING, BOOLEAN, INT;

        class Converter {
            @TypeConverter
            fun toDatabaseValue(type: ValueType): String = type.name

            @TypeConverter
            fun toValueType(value: String): ValueType = valueOf(value)
        }
    }

    companion object
}
