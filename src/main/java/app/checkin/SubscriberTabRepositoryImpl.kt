/*
 * Serves a site's subscriber tabs from a local cache, the remote API, or both, as chosen by the
 * FetchSource given to observeItems. Cache reads go through CachedTabsFlow and yield lists of Tab.
 * Network reads fetch tabs, may replace the site's cached tabs, and return them sorted by
 * sortOrder. The NetworkOnly path clears the site, fetches, and then streams the cache, so the
 * fetch must finish before cache collection starts.
 */
package app.checkin

import app.appointments.SubscriberTabsApi
import app.db.dao.SubscriberTabDao
import app.db.dao.asCachedResultListFlow
import app.mapper2.toTabDetails
import app.mapping3.toCacheRequest
import app.model3.Tab
import app.remote.FetchSource
import app.remote.ItemFlowRepository
import app.search.FindSubscriberTabsParam
import com.weldaza.fma.core.data.remote.model.SubscriberTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class SubscriberTabRepositoryImpl(
    private val remoteService: SubscriberTabsApi,
    private val cacheService: SubscriberTabDao
) : ItemFlowRepository {


    /**
     * Forwards each list unchanged, which lets the NetworkOnly flow block re-emit cache lists into
     * its own collector.
     */
    private class TabsCollector(private val collector: FlowCollector<List<Tab>>) : FlowCollector<List<Tab>> {
        override suspend fun emit(value: List<Tab>) {
            collector.emit(value)
        }

    }

    override fun observeItems(param: FindSubscriberTabsParam, source: FetchSource?): Flow<List<Tab>> {
        return when (source) {
            // Each distinct empty cache list starts a fetch that replaces the cached tabs. The
            // fetch's return value is dropped here, so new tabs reach collectors only if the cache
            // flow emits again after replaceTabs.
            null -> getSubscriberTabsFromCache(param).distinctUntilChanged().onEach {
                if (it.isEmpty()) {
                    getSubscriberTabsFromNetwork(param)
                }
            }

            is FetchSource.CachedSource -> flow {
                // Emits one network result and then completes; skipCaching set to true leaves the
                // cache untouched.
                emit(getSubscriberTabsFromNetwork(param, !source.skipCaching))

            }

            is FetchSource.LocalOnlySource -> getSubscriberTabsFromCache(param)

            is FetchSource.NetworkOnlySource -> flow {
                // Old tabs are deleted before the fetch writes new ones. If the fetch throws, the
                // flow fails with the site's cache already empty.
                cacheService.deleteForSite(param.siteId)
                getSubscriberTabsFromNetwork(param, true)
                getSubscriberTabsFromCache(param).collect(
                    TabsCollector(this)
                )
            }
        }

    }

    private fun getSubscriberTabsFromCache(param: FindSubscriberTabsParam): Flow<List<Tab>> {
        val request = param.toCacheRequest()
        return CachedTabsFlow(
            cacheService.getSubscriberTabs(request.siteId, request.sortOrder)
                .asCachedResultListFlow()

        )
    }

    private suspend fun getSubscriberTabsFromNetwork(
        param: FindSubscriberTabsParam,
        shouldCache: Boolean = true
    ): List<Tab> {
        val tabs = remoteService.getSubscriberTabs(param.siteId, param.includeConsumerTabs).tabs
        if (shouldCache) {
            cacheService.replaceTabs(param.siteId, tabs)
        }
        // The cache receives the unsorted list, while the caller gets ascending sortOrder, e.g. 3,
        // 1, 2 returns as 1, 2, 3.
        return tabs
            .sortedWith(TabSortOrderComparator())
            .map { it.toTabDetails() }
    }

    private class TabSortOrderComparator : java.util.Comparator<SubscriberTab> {
        override fun compare(o1: SubscriberTab, o2: SubscriberTab): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }

    }
}
