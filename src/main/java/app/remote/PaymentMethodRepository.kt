/*
 * Declares suspending and Flow-based lookups of payment methods for a search parameter, each
 * taking a nullable FetchSource, alongside clearing them and deleting one identified by both its
 * unique id and site id.
 */
package app.remote

import app.search.FindPaymentMethodsParam
import kotlinx.coroutines.flow.Flow
import app.model3.PaymentMethod2

interface PaymentMethodRepository {
    suspend fun getPaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: FetchSource?
    ): List<PaymentMethod2>

    /**
     * Flow adapter that performs fetching asynchronously.
     */
    fun observePaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: FetchSource?
    ): Flow<List<PaymentMethod2>>

    suspend fun clearPaymentMethods()
    suspend fun deletePaymentMethod(
        uniqueId: String,
        siteId: Int
    ): Boolean
}
