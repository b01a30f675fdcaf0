/*
 * Gives DAOs extending this class an insert-or-update for Expirable entities: upsert inserts while
 * skipping conflicts, then updates, and upsertAll repeats that for a list in one transaction.
 */
package app.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<EntityType: Expirable> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(value: EntityType): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(value: EntityType): Int

    @Transaction
    open suspend fun upsertAll(values: List<EntityType>) {
        values.forEach { value ->
            upsert(value)
        }
    }

    open suspend fun upsert(value: EntityType) {
        val rowId = insert(value)
        // With IGNORE, Room returns row id -1 when the insert hit a conflict, so only then is the
        // existing row updated.
        if(rowId == -1.toLong()) {
            update(value)
        }
    }

    private val timestampColumn = "timestamp"
}
