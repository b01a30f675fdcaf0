/*
 * Reads studio category rows through raw SQL built at run time, either as a paged data source or
 * as a Flow of all of a studio's rows. The paged source is limited to categories that have videos.
 * Rows can be deleted for one studio or in full. Room re-runs each raw query when a table listed
 * in its observedEntities changes.
 */
package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.cache2.CachedAggregatedCategory
import app.cache2.CachedCategory
import app.cache2.CachedStudioCategory
import app.cache2.CachedVideo
import app.cache2.CachedVideoCollection
import kotlinx.coroutines.flow.Flow

/**
 * Dao for [CachedStudioCategory] class
 */
@Dao
abstract class StudioCategoryDao : BaseDao<CachedAggregatedCategory>() {

    fun pagedByStudio(
            studioId: Long,
            sortBy: List<Pair<String, Boolean>>
    ): DataSource.Factory<Int, CachedVideoCollection> {
        // The subquery keeps only categories that appear as category_id in some videos row.
        // trimMargin strips each line up to its bar, so the ORDER BY line joins the statement.
        val sqliteQuery = SimpleSQLiteQuery("""SELECT * FROM studio_categories
                    | WHERE studio_id = (?)
                    |  AND category_id in (
                    |  SELECT category_id FROM videos
                    |  GROUP BY category_id HAVING count(1) > 0)
                    |  ${sortBy.toOrderByClause()}""".trimMargin(),
        arrayOf(studioId))
        return pagedRaw(sqliteQuery)
    }

    fun observeByStudio(studioId: Long, sortBy: List<Pair<String, Boolean>>): Flow<List<CachedStudioCategory>> {
        return observeRaw(SimpleSQLiteQuery("SELECT * FROM studio_categories WHERE studio_id = (?) ${sortBy.toOrderByClause()}",
                arrayOf(studioId)))
    }

    /**
     * Listing both tables makes the Flow emit again when either the studio category table or the
     * category table changes.
     */
    @RawQuery(observedEntities = [CachedAggregatedCategory::class, CachedCategory::class])
    @Transaction
    protected abstract fun observeRaw(query: SupportSQLiteQuery): Flow<List<CachedStudioCategory>>

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM studio_categories WHERE studio_id = :studioId")
    abstract suspend fun deleteByStudio(studioId: Long): Int

    @Query("DELETE FROM studio_categories")
    abstract suspend fun deleteAll(): Int

    /**
     * videos is listed because the subquery reads it, so added or removed videos invalidate the
     * data source.
     */
    @RawQuery(observedEntities = [CachedAggregatedCategory::class, CachedVideo::class])
    @Transaction
    protected abstract fun pagedRaw(query: SupportSQLiteQuery): DataSource.Factory<Int, CachedVideoCollection>
}
