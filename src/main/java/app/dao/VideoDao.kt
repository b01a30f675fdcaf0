/*
 * Serves cached videos for one studio, optionally narrowed by category and difficulty, in two
 * forms: a Flow of one LIMIT/OFFSET page, or a paging data source. observeVideos and pagedVideos
 * are the entry points. Each picks one of four private query builders from the filters that
 * PageParams sets, maps its sort fields to column pairs, and hands the built SQL to one of two raw
 * queries. Both raw queries observe the videos table, so results refresh whenever that table
 * changes. The delete methods work on the same table by studio, by studio and category, or in
 * full.
 */
package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.cache2.CachedVideo
import app.mapper3.toShowSortPair
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.paging.PageParams
import kotlinx.coroutines.flow.Flow

/**
 * Video Dao object
 */
@Dao
abstract class VideoDao : BaseDao<CachedVideo>() {

    // ------------------ Observe for changes ------------------------

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun observePageByStudio(
            studioId: Long,
            sortBy: List<Pair<String, Boolean>>,
            limit: Int,
            offset: Int
    ): Flow<List<CachedVideo>> =
            observeVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                    | WHERE studio_id = (?)
                    | ${sortBy.toOrderByClause()}
                    | LIMIT $limit
                    | OFFSET $offset""".trimMargin(),
                    arrayOf(studioId)))

    /**
     * Unlike the observe variants, this has no LIMIT or OFFSET. The paging source created by the
     * returned factory loads the studio's videos in pages itself.
     */
    private fun pagedByStudio(
            studioId: Long,
            sortBy: List<Pair<String, Boolean>>
    ): DataSource.Factory<Int, CachedVideo> {
        // The studio id is bound to the single placeholder, and only the sort clause is written
        // into the SQL text.
        return pagedVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                    | WHERE studio_id = (?)
                    | ${sortBy.toOrderByClause()}""".trimMargin(),
                arrayOf(studioId)))
    }

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun observePageByStudioCategory(
            studioId: Long,
            categoryId: String,
            sortBy: List<Pair<String, Boolean>>,
            limit: Int,
            offset: Int
    ): Flow<List<CachedVideo>> =
            observeVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?)
                | AND category_id = (?)
                | ${sortBy.toOrderByClause()}
                | LIMIT $limit
                | OFFSET $offset""".trimMargin(),
                        arrayOf(studioId, categoryId)))

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun observePageByStudioCategoryDifficulty(
            studioId: Long,
            categoryId: String,
            difficultyId: String,
            sortBy: List<Pair<String, Boolean>>,
            limit: Int,
            offset: Int
    ): Flow<List<CachedVideo>> =
            observeVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?) 
                | AND category_id = (?) 
                | AND difficulty_id = (?)
                | ${sortBy.toOrderByClause()}
                | LIMIT $limit
                | OFFSET $offset""".trimMargin(),
                        arrayOf(studioId, categoryId, difficultyId)))

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun pagedByStudioCategoryDifficulty(
            studioId: Long,
            categoryId: String,
            difficultyId: String,
            sortBy: List<Pair<String, Boolean>>
    ): DataSource.Factory<Int, CachedVideo> {
        // The bind order studioId, categoryId, difficultyId must match the order of the three
        // placeholders, or rows would be compared against the wrong column.
        return pagedVideoRaw(
                SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?) 
                | AND category_id = (?) 
                | AND difficulty_id = (?)
                | ${sortBy.toOrderByClause()}""".trimMargin(),
                        arrayOf(studioId, categoryId, difficultyId)))
    }

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun pagedByStudioCategory(
            studioId: Long,
            categoryId: String,
            sortBy: List<Pair<String, Boolean>>
    ): DataSource.Factory<Int, CachedVideo> {
        // Returns a paging factory for the studio's videos in one category, at any difficulty.
        return pagedVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?)
                | AND category_id = (?)
                | ${sortBy.toOrderByClause()}""".trimMargin(),
                arrayOf(studioId, categoryId)))
    }

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun observePageByStudioDifficulty(
            studioId: Long,
            difficultyId: String,
            sortBy: List<Pair<String, Boolean>>,
            limit: Int,
            offset: Int
    ): Flow<List<CachedVideo>> =
            observeVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?)
                | AND difficulty_id = (?)
                | ${sortBy.toOrderByClause()}
                | LIMIT $limit
                | OFFSET $offset""".trimMargin(),
                        arrayOf(studioId, difficultyId)))

    /**
     * Observe query for changes to the [CachedVideo] references
     * and notifies when cache changes
     */
    private fun pagedByStudioDifficulty(
            studioId: Long,
            difficultyId: String,
            sortBy: List<Pair<String, Boolean>>
    ): DataSource.Factory<Int, CachedVideo> {
        // Works like the category variant but filters on difficulty_id, for when any category is
        // allowed.
        return pagedVideoRaw(SimpleSQLiteQuery("""SELECT * FROM videos
                | WHERE studio_id = (?)
                | AND difficulty_id = (?)
                | ${sortBy.toOrderByClause()}""".trimMargin(),
                arrayOf(studioId, difficultyId)))
    }

    /**
     * Chooses the query by which filters are set: AnyCategory and Difficulty.Unknown each mean no
     * filter on that column. LIMIT and OFFSET are written into the SQL as numbers, so limit 20
     * with offset 40 adds LIMIT 20 OFFSET 40.
     */
    fun observeVideos(params: PageParams): Flow<List<CachedVideo>> {
        // Branch order matters here. The case with both filters unset must come first, because
        // each later branch checks only one condition and would otherwise take that case.
        val pageFetcher = when {
            params.category == CategoryEntity.AnyCategory
            && params.difficulty == Difficulty.Unknown -> {
                // Each sort field and its flag go through toShowSortPair, which gives the column
                // and ascending pair that toOrderByClause renders as ASC or DESC.
                observePageByStudio(
                        params.studioId,
                        params.sortFields.map { it.first.toShowSortPair(it.second) },
                        params.limit,
                        params.offset
                )
            }
            // This branch is reached only with a real difficulty, so the difficulty id filters the
            // query while category stays open.
            params.category == CategoryEntity.AnyCategory -> {
                observePageByStudioDifficulty(
                        params.studioId,
                        params.difficulty.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) },
                        params.limit,
                        params.offset
                )
            }
            // This branch is reached only with a real category, so only category_id is filtered.
            params.difficulty == Difficulty.Unknown -> {
                observePageByStudioCategory(
                        params.studioId,
                        params.category.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) },
                        params.limit,
                        params.offset
                )
            }
            else -> {
                // Both filters are set, so studio, category and difficulty must all match.
                observePageByStudioCategoryDifficulty(
                        params.studioId,
                        params.category.id,
                        params.difficulty.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) },
                        params.limit,
                        params.offset
                )
            }
        }
        return pageFetcher
    }

    /**
     * Uses the same four-way choice and branch order as observeVideos, but returns a paging
     * factory with no LIMIT or OFFSET, so params.limit and params.offset are not used here.
     */
    fun pagedVideos(params: PageParams): DataSource.Factory<Int, CachedVideo> {
        return when {
            params.category == CategoryEntity.AnyCategory
                    && params.difficulty == Difficulty.Unknown -> {
                pagedByStudio(
                        params.studioId,
                        params.sortFields.map { it.first.toShowSortPair(it.second) }
                )
            }
            params.category == CategoryEntity.AnyCategory -> {
                pagedByStudioDifficulty(
                        params.studioId,
                        params.difficulty.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) }
                )
            }
            params.difficulty == Difficulty.Unknown -> {
                pagedByStudioCategory(
                        params.studioId,
                        params.category.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) }
                )
            }
            else -> {
                pagedByStudioCategoryDifficulty(
                        params.studioId,
                        params.category.id,
                        params.difficulty.id,
                        params.sortFields.map { it.first.toShowSortPair(it.second) }
                )
            }
        }
    }

    /**
     * The Flow emits again whenever the videos table changes.
     */
    @Query("SELECT * FROM videos WHERE id = :videoId")
    abstract fun findVideoById(videoId: String): Flow<CachedVideo>

    /**
     * Returns the number of deleted rows. deleteByStudioCategory below removes only one category
     * and leaves the studio's other categories in place.
     */
    @Query("DELETE FROM videos WHERE studio_id = :studioId")
    abstract suspend fun deleteByStudio(studioId: Long): Int

    @Query("DELETE FROM videos WHERE studio_id = :studioId AND category_id = :categoryId")
    abstract suspend fun deleteByStudioCategory(studioId: Long, categoryId: String): Int

    @Query("DELETE FROM videos")
    abstract suspend fun deleteAll(): Int

    // RawQueries here.
    @RawQuery(observedEntities = [CachedVideo::class])
    protected abstract fun observeVideoRaw(sql: SupportSQLiteQuery): Flow<List<CachedVideo>>

    /**
     * Room cannot see which tables raw SQL reads, so observedEntities names the videos table to
     * tie invalidation of the data source to it.
     */
    @RawQuery(observedEntities = [CachedVideo::class])
    protected abstract fun pagedVideoRaw(sql: SupportSQLiteQuery): DataSource.Factory<Int, CachedVideo>
}
