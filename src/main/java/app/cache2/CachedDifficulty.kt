/*
 * Room entity row for one difficulty, keyed by id, with a construction-time stamp exposed to
 * Expirable as lastUpdated; it is also embedded with a prefix inside CachedVideo. Its column
 * diff_timestamp has the same name as CachedCategory's, so the two only coexist in a video row
 * because their prefixes differ.
 */
package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dao.Expirable

@Entity(tableName = "difficulties")
class CachedDifficulty(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "diff_timestamp")
    private val timestamp: Long = System.currentTimeMillis()
) : Expirable {

    override val lastUpdated: Long
        get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedDifficulty) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Hashing timestamp directly matches equals, which compares lastUpdated, since that getter
        // returns the same field.
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedDifficulty(id=$id, name=$name, timestamp=$timestamp)"
    }

    companion object

}
