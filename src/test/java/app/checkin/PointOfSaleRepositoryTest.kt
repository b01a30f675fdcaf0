package app.checkin

import api.remote.CatalogRemoteApi
import app.cache.CachedServiceCategory
import app.db.dao.ServiceCategoryDao
import app.db.dao.SqlQuery
import app.model2.CatalogParams
import app.model2.CategoryParams
import app.search.FindServiceCategoriesParam
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PointOfSaleRepositoryTest {

    /**
     * The Buy tab's categories come from the cache, fetched whenever it reads empty. Opening the tab also runs a forced
     * refresh, which empties the cache: when that lands between the first fetch's write and the cache's next read,
     * the cache reads empty twice in a row, and the second read must be fetched too (else the tab lists no category).
     */
    @Test
    fun eachEmptyReadOfTheCategoryCacheIsFetched() = runBlocking {
        var fetches = 0
        val remote = object : CatalogRemoteApi {
            // Returns no categories, so the cache stays empty and every empty read counts one
            // fetch.
            override suspend fun getServiceCategories(categoryParams: CategoryParams): List<ServiceCategory> =
                emptyList<ServiceCategory>().also { fetches++ }

            // The catalog feed is not expected; calling it fails the test.
            override suspend fun getCatalogFeed(catalogParams: CatalogParams): CatalogFeedResponse = error("not asked")
        }
        val cache = object : ServiceCategoryDao() {
            // Two empty emissions are the cache reading empty, then empty again after the forced
            // refresh cleared it.
            override fun observeServiceCategoriesRaw(sql: SqlQuery): Flow<List<CachedServiceCategory>> = flowOf(emptyList(), emptyList())
            override suspend fun deleteServiceCategoriesForSite(siteId: Long) = Unit
            override suspend fun insert(obj: CachedServiceCategory): Long = -1
            override suspend fun update(obj: CachedServiceCategory): Int = 0
        }

        PointOfSaleRepositoryImpl(cache, remote).observePackages(FindServiceCategoriesParam(1, false, emptyList()), null).toList()

        // One fetch per empty read.
        assertEquals(2, fetches)
    }
}
