/*
 * Streams purchase history for the selected location. It combines the selected location subscriber
 * id with the selected identity user id, and for each new pair it switches to a repository query
 * for sales from the last 90 days. The query asks for page 1 with a page size of 10 and sorts by
 * sale date using the false flag. When there is no user, it emits an empty list.
 */
package profile.interactor

import app.remote.FetchSource
import app.remote.ProductRepository
import app.search.FindPurchaseHistoryParam
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import renmelix.interactor.GetSelectedIdentityUserId
import feature.location.interactor.GetSelectedLocationSubscriberId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.model3.FlowUseCase
import app.model3.OrderDateField
import app.model3.SaleItemEntity
import app.model3.RecordId
import java.util.Date
import java.util.concurrent.TimeUnit

class GetPurchaseHistory(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val purchaseHistoryRepository:  ProductRepository
) : FlowUseCase<Boolean, List<SaleItemEntity>> {
    override fun invoke(param: Boolean?): Flow<List<SaleItemEntity>> {
        // The window start is computed once per invoke, so fromDate stays fixed for the life of
        // the returned flow, while toDate is taken anew for each pair. For example, if invoked at
        // time T, fromDate is T minus 7,776,000,000 ms.
        val currentTime = Date().time
        val ninetyDaysInMillis = TimeUnit.DAYS.toMillis(90)
        val milliSecondsAgo = currentTime - ninetyDaysInMillis
        val order = listOf(OrderDateField.SALE_DATE to false)
        // Only a param of true forces the network-only source; null or false leave the source
        // null.
        val forceRefresh = param == true
        return getSelectedLocationSubscriberId().combine(getSelectedIdentityUserId.asFlow()){  selectedSubscriberId: RecordId,
                                                                                         userId: IdentityUserId? ->
            selectedSubscriberId to userId
        }.flatMapLatest { (selectedSubscriberId: RecordId,
                              userId: IdentityUserId?) ->
            if (userId != null) {
                purchaseHistoryRepository.observeProducts(
                    params = FindPurchaseHistoryParam(
                        userId = userId,
                        siteId = selectedSubscriberId.value,
                        fromDate = Date(milliSecondsAgo),
                        toDate = Date(),
                        1,
                        10,
                        sortOrder = order),
                    source = if (forceRefresh) FetchSource.NetworkOnlySource else null)
            } else {
                flowOf(listOf())
            }
        }
    }

    companion object
}
