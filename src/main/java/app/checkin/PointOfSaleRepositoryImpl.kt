/*
 * Serves service categories and catalog items from a local DAO cache and a remote catalog API. For
 * categories, the FetchSource picks the path: observe the cache, fetch from the network and
 * optionally store the result, or clear the site's cache before fetching. Cached rows reach
 * callers through CachedCategoriesFlow, which hands each DAO emission to CategoryMapCollector for
 * mapping. Catalog items come from one network call per collection, whatever the source.
 */
package app.checkin

import app.cache.CachedServiceCategory
import app.db.dao.CacheResult
import app.db.dao.ServiceCategoryDao
import app.db.dao.asCachedResultListFlow
import app.mapper.toProgram
import app.mapper.toServiceCategory
import app.mapper2.toPackageInfo
import app.mapper2.toResultInfo
import app.mapping3.toServiceCategoriesRequest
import app.remote.CatalogRepository
import app.remote.FetchSource
import app.search.FindContractsParam
import app.search.FindServiceCategoriesParam
import api.remote.CatalogRemoteApi
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.domain.ProgramType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.model3.CategoryState

class PointOfSaleRepositoryImpl(
    private val cacheServiceCategoryDao: ServiceCategoryDao,
    private val remotePointOfSaleService: CatalogRemoteApi
) : CatalogRepository {

    /**
     * The request built from the params supplies the site id and sort order, and the DAO
     * observation is wrapped so each cache emission arrives as a mapped list.
     */
    private fun loadCachedCategories(params: FindServiceCategoriesParam): Flow<List<CategoryState>> =
        params.toServiceCategoriesRequest().let { query ->
            CachedCategoriesFlow(
                flow = cacheServiceCategoryDao
                    .observeServiceCategories(query.siteId, query.sortOrder)
                    .asCachedResultListFlow()
            )
        }

    private suspend fun getCategoryListNetwork(
        params: FindServiceCategoriesParam,
        skipCache: Boolean = false
    ): List<CategoryState> {
        val networkParams = params.toResultInfo()
        return remotePointOfSaleService.getServiceCategories(categoryParams = networkParams)
            .filter {
                // Keeps categories flagged bookable online, plus arrival and resource programs
                // even when the flag is false or null; a program of another type with a null flag
                // is dropped.
                it.bookableOnline == true || it.programType in listOf(
                    ProgramType.ARRIVAL,
                    ProgramType.RESOURCE
                )
            }
            .map { serviceCategory ->
                serviceCategory.toServiceCategory(siteId = params.siteId)
            }.also {
                // The cache receives the filtered, mapped list, so it only holds categories that
                // passed the filter above.
                if (!skipCache) {
                    cacheServiceCategoryDao.replaceServiceCategories(it)
                }
            }
    }

    private suspend fun clearSiteCache(siteId: Long): Unit =
        cacheServiceCategoryDao.deleteServiceCategoriesForSite(siteId)

    private suspend fun loadCatalogFeed(params: FindContractsParam): CatalogFeedResponse {
        return remotePointOfSaleService.getCatalogFeed(params.toPackageInfo())
    }

    override fun observeCatalogItems(
        params: FindContractsParam,
        source: FetchSource
    ): Flow<List<CatalogItemOrPackageContainer>> = flow {
        // A null items list becomes an empty list, so collectors get one emission of an empty list
        // rather than null.
        val items = loadCatalogFeed(params = params).items?.toList().orEmpty()
        emit(items)
    }

    override fun observePackages(
        params: FindServiceCategoriesParam,
        source: FetchSource?
    ): Flow<List<CategoryState>> = when (source) {
        FetchSource.LocalOnlySource -> {
            loadCachedCategories(params = params)
        }

        is FetchSource.CachedSource -> {
            flow {
                emit(
                    getCategoryListNetwork(
                        params = params,
                        skipCache = source.skipCaching
                    )
                )
            }
        }

        FetchSource.NetworkOnlySource -> {
            flow {
                // Clearing first removes the site's stale rows before the network result is
                // fetched and written back by getCategoryListNetwork.
                clearSiteCache(siteId = params.siteId)
                emit(getCategoryListNetwork(params = params))
            }
        }

        // Observes the cache, and each empty emission triggers a network fetch. The fetched list
        // is not emitted here; it is written to the cache that this flow reads, and
        // distinctUntilChanged drops repeated equal lists.
        null -> {
            loadCachedCategories(params = params)
                .onEach { cachedCategories ->
                    if (cachedCategories.isEmpty()) {
                        // onEach waits for this fetch, then still passes the empty list
                        // downstream.
                        getCategoryListNetwork(params = params)
                    }
                }
                .distinctUntilChanged()
        }
    }

    internal class CachedCategoriesFlow(
        private val flow: Flow<CacheResult<List<CachedServiceCategory>>>,
    ) : Flow<List<CategoryState>> {
        override suspend fun collect(collector: FlowCollector<List<CategoryState>>) {
            flow.collect(
                collector = CategoryMapCollector(
                    collector = collector
                )
            )
        }
    }

    internal class CategoryMapCollector(
        private val collector: FlowCollector<List<CategoryState>>,
    ) : FlowCollector<CacheResult<List<CachedServiceCategory>>> {
        override suspend fun emit(value: CacheResult<List<CachedServiceCategory>>) {
            // Any result other than Available becomes an empty list, so an unavailable cache looks
            // the same as an empty one, and both trigger the fetch in the null-source path.
            val list = when (value) {
                is CacheResult.Available -> {
                    value.result.map { category ->
                        category.toProgram()
                    }
                }

                else -> {
                    emptyList()
                }
            }
            collector.emit(list)
        }
    }
}
