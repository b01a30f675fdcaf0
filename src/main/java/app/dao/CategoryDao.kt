/*
 * Reads cached categories by building SQL at run time and passing it to Room raw queries. An
 * optional sort list is turned into an ORDER BY clause by toOrderByClause.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.cache2.CachedCategory

/**
 * Dao for [CachedCategory] class
 */
@Dao
abstract class CategoryDao: BaseDao<CachedCategory>() {

    /**
     * Returns all cached categories
     */
    @Query("SELECT * FROM categories ORDER BY name ASC")
    suspend fun allCategories(sortBy: List<Pair<String, Boolean>> = emptyList()): List<CachedCategory> {
        // An empty sortBy adds no ORDER BY, so rows come back in whatever order SQLite returns
        // them.
        return allCategoriesRaw(SimpleSQLiteQuery("SELECT * FROM categories ${sortBy.toOrderByClause()}"))
    }

    @RawQuery
    protected abstract suspend fun allCategoriesRaw(query: SupportSQLiteQuery): List<CachedCategory>

    /**
     * Returns a cached category by ID
     */
    suspend fun findCategory(categoryId: String, sortBy: List<Pair<String, Boolean>> = listOf()): CachedCategory {
        // The id is bound to the placeholder rather than written into the SQL text.
        return findCategoryRaw(SimpleSQLiteQuery("SELECT * FROM categories WHERE id = (?) ${sortBy.toOrderByClause()}",
                arrayOf(categoryId)))
    }

    @RawQuery
    protected abstract suspend fun findCategoryRaw(query: SupportSQLiteQuery): CachedCategory
}
