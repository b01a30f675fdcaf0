/*
 * Serves a site's payment methods from a local cache and a remote API, and the FetchSource
 * argument picks the path. Network reads drop unknown entries, add an account balance entry when
 * none came back, sort with NameComparator and, unless told to skip, replace the site's cached
 * rows. Cache reads drop expired data and yield an empty list. With no source, the one-shot and
 * the observing paths read the cache first. They fetch when it is empty or holds only the account
 * entry, and the shared needsRefresh flag stops them from fetching again straight after a fetch.
 */
package app.checkin

import app.db.dao.CacheResult
import app.db.dao.PaymentMethodDao
import app.db.dao.asCachedResultList
import app.db.dao.asCachedResultListFlow
import app.mapper.toPaymentMethod
import app.mapper2.toPaymentMethodInfo
import app.mapper2.toSingleValue
import app.mapping3.toCachedPaymentMethod
import app.mapping3.toPaymentMethodQuery
import app.remote.FetchSource
import app.remote.PaymentMethodRepository
import app.search.FindPaymentMethodsParam
import api.remote.PaymentRemoteApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.model3.PaymentMethod2

class PaymentMethodRepositoryImpl(
    private val remotePaymentMethodService: PaymentRemoteApi,
    internal val cachedPaymentMethodService: PaymentMethodDao
) : PaymentMethodRepository {

    // Set once a cache read has fallen back to the network, so the next cache read is used as is.
    private var needsRefresh = false

    /**
     * Hands the DAO's observed rows, this repository and the query to PaymentMethodsFlow, and
     * returns that as the observed list.
     */
    private fun cachedPaymentMethodsFlow(findPaymentMethodsParam: FindPaymentMethodsParam): Flow<List<PaymentMethod2>> {
        val query = findPaymentMethodsParam.toPaymentMethodQuery()
        val databaseFlow = cachedPaymentMethodService.getPaymentMethods(
            siteId = query.siteId,
            orderBy = query.sortOrder
        ).asCachedResultListFlow()
        return PaymentMethodsFlow(databaseFlow, this, query)
    }

    private suspend fun getPaymentMethodsListCacheSuspend(findPaymentMethodsParam: FindPaymentMethodsParam): List<PaymentMethod2> {
        val query = findPaymentMethodsParam.toPaymentMethodQuery()
        return when (val cacheData = cachedPaymentMethodService.fetchPaymentMethods(
            siteId = query.siteId,
            orderBy = query.sortOrder
        ).asCachedResultList()) {
            is CacheResult.Available -> {
                cacheData.result.map { it.toPaymentMethod() }
            }

            is CacheResult.Expired -> {
                // Expired rows are removed here, not just hidden. The empty result makes the
                // null-source path fetch from the network.
                cachedPaymentMethodService.deleteForSite(query.siteId)
                emptyList()
            }

            is CacheResult.Missing -> emptyList()
        }
    }

    private suspend fun getPaymentMethodsListNetwork(findPaymentMethodsParam: FindPaymentMethodsParam, skipCache: Boolean): List<PaymentMethod2> {
        val query = findPaymentMethodsParam.toSingleValue()
        val list = remotePaymentMethodService.getPaymentMethods(query.siteId).map { it.toPaymentMethodInfo() }.filterNot {
            it is PaymentMethod2.Unknown
        }.toMutableList()
        // The account balance entry is always part of the list.
        if(list.none { it is PaymentMethod2.Account }) {
            // The balance is requested only when the remote list has no account entry.
            val balance = remotePaymentMethodService.getBalance()
            list.add(PaymentMethod2.Account(balance = balance))
        }
        // Sorting happens after the account entry is added, so the comparator places that entry as
        // well.
        list.sortWith(NameComparator())
        if (!skipCache) {
            // Entries that have no cached form are still returned but are not stored.
            val cacheList = list.mapNotNull { invoice ->
                invoice.toCachedPaymentMethod()
            }
            cachedPaymentMethodService.replaceForSite(findPaymentMethodsParam.siteId, cacheList)
        }
        return list
    }

    /**
     * A list of only the account entry counts as no real data: a list of just Account gives true,
     * and Account plus any other entry gives false.
     */
    private fun isSingleValidMethod(list: List<PaymentMethod2>): Boolean {
        return list.size == 1 && list.single() is PaymentMethod2.Account
    }

    override suspend fun getPaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: FetchSource?
    ): List<PaymentMethod2> {
        return when (source) {
            is FetchSource.LocalOnlySource -> {
                getPaymentMethodsListCacheSuspend(findPaymentMethodsParam)
            }
            is FetchSource.NetworkOnlySource -> {
                getPaymentMethodsListNetwork(findPaymentMethodsParam, false)
            }
            is FetchSource.CachedSource -> {
                getPaymentMethodsListNetwork(findPaymentMethodsParam, source.skipCaching)
            }
            // Example with an empty cache: needsRefresh is false, so the network list is fetched,
            // stored and returned, and the flag becomes true. If that fetch stored only the
            // account entry, the next call returns the cache as is and clears the flag. The call
            // after that fetches again.
            null -> {
                val cachedList = getPaymentMethodsListCacheSuspend(findPaymentMethodsParam)
                when {
                    needsRefresh -> {
                        needsRefresh = false
                        cachedList
                    }
                    cachedList.isNotEmpty() && !isSingleValidMethod(cachedList) -> {
                        needsRefresh = false
                        cachedList
                    }
                    else -> {
                        needsRefresh = true
                        getPaymentMethodsListNetwork(findPaymentMethodsParam, false)
                    }
                }
            }
        }
    }

    override fun observePaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: FetchSource?
    ): Flow<List<PaymentMethod2>> {
        return when (source) {
            is FetchSource.LocalOnlySource -> {
                cachedPaymentMethodsFlow(findPaymentMethodsParam)
            }
            is FetchSource.NetworkOnlySource -> flow {
                getPaymentMethodsListNetwork(findPaymentMethodsParam, false)
                emitAll(cachedPaymentMethodsFlow(findPaymentMethodsParam))
            }
            is FetchSource.CachedSource -> {
                // Emits the one network list and completes, without observing the cache.
                flow {
                    emit(getPaymentMethodsListNetwork(findPaymentMethodsParam, source.skipCaching))
                }
            }
            null -> {
                // The list that triggers a fetch is still passed downstream. If the fetch's cache
                // write makes the flow emit again, that emission sees needsRefresh set, so the
                // flag is cleared and no second fetch starts.
                cachedPaymentMethodsFlow(findPaymentMethodsParam).onEach {
                    if (!needsRefresh && (it.isEmpty() || isSingleValidMethod(it))) {
                        needsRefresh = true
                        getPaymentMethodsListNetwork(findPaymentMethodsParam, false)
                    } else {
                        needsRefresh = false
                    }
                }
            }
        }
    }

    override suspend fun deletePaymentMethod(uniqueId: String, siteId: Int): Boolean {
        // Takes one snapshot of the site's cached rows, because the remote delete needs the row's
        // billingInfoId. An id not in the cache returns false with no remote call.
        val cachedData = cachedPaymentMethodService.getPaymentMethods(siteId).first()
        val cachedPaymentMethod = cachedData.firstOrNull { it.id == uniqueId } ?: return false
        val success = remotePaymentMethodService.deleteUser(cachedPaymentMethod.billingInfoId)
        if(success) {
            // The local row is removed only after the remote delete reports success.
            cachedPaymentMethodService.deleteById(uniqueId)
        }
        return success
    }

    override suspend fun clearPaymentMethods() {
        // Clears the cached rows of every site, not one site.
        cachedPaymentMethodService.deleteAll()
    }
}
