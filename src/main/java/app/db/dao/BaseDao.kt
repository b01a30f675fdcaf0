package app.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import app.dao.Expirable

abstract class BaseDao<T : Expirable> {

    /**
     * Persists an object to the cache
     * @param obj item to cache
     * @return -1 if failed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(obj: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(obj: T): Int

    /**
     * Save an object, overwriting any previous entry
     */
    open suspend fun upsert(obj: T) {
        // Insert returns the row value of the insertion. -1 means failed
        if (insert(obj) == -1L) {
            update(obj)
        }
    }

    @Transaction
    open suspend fun upsertAll(objs: List<T>) {
        objs.forEach { upsert(it) }
    }
}
