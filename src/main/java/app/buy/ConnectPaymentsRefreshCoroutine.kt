/*
 * Suspend block that refreshes connect payments and then returns freshly fetched payment methods
 * for the selected subscriber.
 */
package app.buy

import kotlinx.coroutines.CoroutineScope
import profile.params.SiteForceUpdateParam
import app.model3.PaymentMethod2

internal class ConnectPaymentsRefreshCoroutine(private val viewModel: AddPaymentCardViewModel) :
    suspend (CoroutineScope) -> List<PaymentMethod2> {

    override suspend fun invoke(scope: CoroutineScope): List<PaymentMethod2> {
        viewModel.fetchConnectPayments()
        return viewModel.getPaymentMethods.fetchPaymentMethods(
            SiteForceUpdateParam(
                siteId = viewModel.getSelectedLocationSubscriberId.getSubscriberId().toLong(),
                forceUpdate = true
            )
        )
    }

}
