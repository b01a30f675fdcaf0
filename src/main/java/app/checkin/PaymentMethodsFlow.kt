/*
 * Turns a flow of cache lookups into a flow of payment method lists. Collecting PaymentMethodsFlow
 * wraps the downstream collector in a PaymentMethodsCollector and collects the source through it.
 * Each cache result then yields one emitted list: available results are mapped item by item, while
 * expired and missing ones give an empty list.
 */
package app.checkin

import app.cache.CachedPaymentMethod
import app.db.dao.CacheResult
import app.mapper.toPaymentMethod
import app.query.PaymentMethodQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model3.PaymentMethod2

internal class PaymentMethodsFlow(
    private val flow: Flow<CacheResult<List<CachedPaymentMethod>>>,
    private val repository: PaymentMethodRepositoryImpl,
    private val query: PaymentMethodQuery
) : Flow<List<PaymentMethod2>> {
    override suspend fun collect(collector: FlowCollector<List<PaymentMethod2>>) {
        // Nothing runs until collect is called, and each call collects the source again.
        flow.collect(
            PaymentMethodsCollector(
                collector = collector,
                repository = repository,
                query = query
            )
        )
    }
}

internal class PaymentMethodsCollector(
    private val collector: FlowCollector<List<PaymentMethod2>>,
    private val repository: PaymentMethodRepositoryImpl,
    private val query: PaymentMethodQuery
) : FlowCollector<CacheResult<List<CachedPaymentMethod>>> {
    override suspend fun emit(value: CacheResult<List<CachedPaymentMethod>>) {
        val payment2Methods = when (value) {
            is CacheResult.Available -> {
                value.result.map {
                    it.toPaymentMethod()
                }
            }
            is CacheResult.Expired -> {
                // Stale entries are dropped for the site before emitting nothing
                repository.cachedPaymentMethodService.deleteForSite(query.siteId)
                emptyList()
            }
            is CacheResult.Missing -> {
                emptyList()
            }
        }
        // For an expired result, this runs only after deleteForSite returns.
        collector.emit(payment2Methods)
    }
}
