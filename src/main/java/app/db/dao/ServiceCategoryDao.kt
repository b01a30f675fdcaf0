/*
 * Caches service categories per site. observeServiceCategories binds the site id as a query
 * argument, appends the ordering clause and returns a Flow from the raw query.
 * replaceServiceCategories maps site categories with toServiceType and upserts them, and
 * deleteServiceCategoriesForSite clears the rows of one site.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedServiceCategory
import app.mapping3.toServiceType
import kotlinx.coroutines.flow.Flow
import app.model3.CategoryState

@Dao
abstract class ServiceCategoryDao : BaseDao<CachedServiceCategory>() {
    fun observeServiceCategories(siteId: Long, orderBy: List<Pair<String, Boolean>>): Flow<List<CachedServiceCategory>> {
        val orderByClause = orderBy.orderByClause()
        // The site id goes in through the (?) placeholder as a bound argument. The ordering clause
        // stays plain text, because a placeholder can only stand for a value.
        val queryString = "SELECT * FROM service_categories WHERE site_id = (?) $orderByClause"
        return observeServiceCategoriesRaw(
            SqlQuery(queryString, arrayOf(siteId))
        )
    }

    suspend fun replaceServiceCategories(categories: List<CategoryState.SiteCategory>) {
        val cachedServiceCategories = categories.map { it.toServiceType() }
        upsertAll(cachedServiceCategories)
    }

    @Query("DELETE FROM service_categories WHERE site_id = :siteId")
    abstract suspend fun deleteServiceCategoriesForSite(siteId: Long)

    /**
     * Room tracks changes per table, so this Flow re-queries after any write to
     * service_categories, including writes to rows of other sites.
     */
    @RawQuery(observedEntities = [CachedServiceCategory::class])
    protected abstract fun observeServiceCategoriesRaw(sql: SqlQuery): Flow<List<CachedServiceCategory>>

    private val tableName = "service_categories"

    companion object
}
