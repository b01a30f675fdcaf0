/*
 * Room DAO for cached passes: reads run a raw query exposed as a Flow, and writes map each
 * PassEntity to a CachedPass for the user and upsert it.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache.CachedPass
import app.mapping3.toCachedPass
import app.model3.PassEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PassDao2 : BaseDao<CachedPass>() {
    private val tableName = "passes"

    @Query("DELETE FROM passes")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM passes WHERE user_id = :userId AND is_active = :active")
    abstract suspend fun deleteByUserAndActive(userId: String, active: Boolean)

    /**
     * Each pair in [orderBy] is a column name and whether it is sorted ascending.
     */
    fun observePasses(
        userId: String,
        isActive: Boolean,
        orderBy: List<Pair<String, Boolean>>,
        limit: Int,
        offset: Int
    ): Flow<List<CachedPass>> {
        // Column names and directions go straight into the SQL text, while userId, isActive, limit
        // and offset bind to the four placeholders in that order; an empty orderBy omits ORDER BY.
        return queryRaw(
            SqlQuery(
                """SELECT * FROM passes WHERE user_id = (?) AND is_active = (?) ${orderBy.orderByClause()} LIMIT (?) OFFSET (?)""",
                args = arrayOf<Any>(userId, isActive, limit, offset)
            )
        )
    }

    suspend fun insertPasses(userId: String, passes: List<PassEntity>) {
        val cachedPasses = passes.map { it.toCachedPass(userId) }
        upsertAll(cachedPasses)
    }

    /**
     * Listing CachedPass makes Room re-run the query and emit again when that table changes.
     */
    @RawQuery(observedEntities = [CachedPass::class])
    protected abstract fun queryRaw(query: SqlQuery): Flow<List<CachedPass>>

    @Transaction
    open suspend fun replacePasses(userId: String, passes: List<PassEntity>, active: Boolean) {
        // Deleting first drops rows for this user and flag that the new list lacks, and both steps
        // commit together.
        deleteByUserAndActive(userId, active)
        insertPasses(userId, passes)
    }

    companion object {}
}
