/*
 * Flow of sale item entities for a purchase-history query, with a nullable FetchSource.
 */
package app.remote

import app.search.FindPurchaseHistoryParam
import kotlinx.coroutines.flow.Flow
import app.model3.SaleItemEntity

interface ProductRepository {
    fun observeProducts(
        params: FindPurchaseHistoryParam,
        source: FetchSource?
    ): Flow<List<SaleItemEntity>>
}
