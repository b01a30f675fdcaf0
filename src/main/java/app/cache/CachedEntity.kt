package app.cache

import androidx.room.ColumnInfo
import app.dao.Expirable

// Base of the cached Room rows: remembers when the row was written and for how many days it stays fresh.
abstract class CachedEntity(
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = System.currentTimeMillis()
) : Expirable {

    open val ttl: Long
        get() = 1

    override val lastUpdated: Long
        get() = timestamp

    override val maxAge: Long
        get() = ttl
}
