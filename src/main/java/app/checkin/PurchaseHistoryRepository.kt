/*
 * Supplies a user's purchase history as a flow of sale items, read from the local purchase-history
 * store, the remote user service, or both, depending on the fetch source. loadCachedHistory turns
 * the stored rows into a cache result. fetchFromNetwork calls the service once, maps the body to
 * purchase records and, unless told to skip, writes them to the store before emitting them. With
 * no source, the cache is tried first, and the network is used only when the cache has nothing
 * available.
 */
package app.checkin

import connect.ConnectUserService
import app.cache.CachedSaleItem
import app.db.dao.CacheResult
import app.db.dao.PurchaseHistoryDao
import app.db.dao.asCachedResultListFlow
import app.db.dao.joinSortTerms
import app.mapper.toDateEntity
import app.mapper2.toPurchaseRecord
import app.mapping3.toServiceSortParams
import app.model3.SaleItemEntity
import app.remote.FetchSource
import app.remote.ProductRepository
import app.search.FindPurchaseHistoryParam
import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import java.io.EOFException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class PurchaseHistoryRepository(
    private val connectUserService: ConnectUserService,
    private val cachedPurchaseHistoryService: PurchaseHistoryDao
) : ProductRepository {
    override fun observeProducts(
        params: FindPurchaseHistoryParam,
        source: FetchSource?
    ): Flow<List<SaleItemEntity>> {
        return when (source) {
            FetchSource.LocalOnlySource -> loadCachedHistory(params)
                .map { result ->
                    if (result is CacheResult.Available) {
                        result.result.map { it.toDateEntity() }
                    } else {
                        // Any cache state other than Available becomes an empty list rather than
                        // an error.
                        emptyList()
                    }
                }

            // Network-only reads still write the response to the store, because skipCaching keeps
            // its default of false.
            FetchSource.NetworkOnlySource -> fetchFromNetwork(params)
            is FetchSource.CachedSource -> fetchFromNetwork(
                params = params,
                skipCaching = source.skipCaching
            )

            null -> {
                loadCachedHistory(params)
                    .transformLatest { cachedResult ->
                        if (cachedResult is CacheResult.Available) {
                            emit(cachedResult.result.map { it.toDateEntity() })
                        } else {
                            emitAll(fetchFromNetwork(params = params))
                        }
                    }
            }
        }
    }

    private fun loadCachedHistory(
        params: FindPurchaseHistoryParam
    ): Flow<CacheResult<List<CachedSaleItem>>> {
        val (userId, siteId, sortTerms) = params.toServiceSortParams()
        return cachedPurchaseHistoryService
            .observePurchaseHistory(userId, siteId, sortTerms.joinSortTerms())
            .asCachedResultListFlow()
    }

    private fun fetchFromNetwork(
        params: FindPurchaseHistoryParam,
        skipCaching: Boolean = false
    ): Flow<List<SaleItemEntity>> =
        flow {
            // A response body that cannot be read yields an empty history
            val purchaseHistory: List<SaleItemEntity> = try {
                val response = connectUserService.getPurchaseHistory(
                    siteId = params.siteId,
                    userId = params.userId.value,
                    startDate = params.fromDate,
                    endDate = params.toDate
                )
                // A null body yields an empty list and leaves the store untouched.
                response.body()?.let {
                    val cachedData = it.map(GetPurchaseHistoryResponse::toPurchaseRecord)
                    if (skipCaching.not()) {
                        // Page 1 replaces the stored history for this user and site, and any later
                        // page is inserted alongside it; for example, loading pages 1 then 2
                        // leaves both pages' records stored.
                        if (params.page != 1) {
                            cachedPurchaseHistoryService.insertPurchaseHistory(
                                userId = params.userId.value,
                                siteId = params.siteId,
                                purchaseHistory = cachedData
                            )
                        } else {
                            cachedPurchaseHistoryService.replacePurchaseHistory(
                                userId = params.userId.value,
                                siteId = params.siteId,
                                purchaseHistory = cachedData
                            )
                        }
                    }
                    cachedData
                } ?: emptyList()
            } catch (e: EOFException) {
                emptyList()
            }
            emit(purchaseHistory)
        }
}
