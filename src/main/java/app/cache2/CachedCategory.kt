/*
 * Room entity row for one category, keyed by its id and stamped with its construction time unless
 * one is given, which Expirable exposes as lastUpdated. The same class is embedded with a column
 * prefix inside CachedVideo rows, and its equality and hashing, stamp included, feed into
 * CachedVideo's own.
 */
package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dao.Expirable

@Entity(tableName = "categories")
class CachedCategory(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "diff_timestamp")
    private val timestamp: Long = System.currentTimeMillis(),
) : Expirable {

    override val lastUpdated: Long
        get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // A row rebuilt with a new stamp differs from one with the old stamp even when id, name
        // and description all match.
        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedCategory(id=$id, name=$name, description=$description, timestamp=$lastUpdated)"
    }

    companion object
}
