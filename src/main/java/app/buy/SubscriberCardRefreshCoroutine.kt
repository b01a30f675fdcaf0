/*
 * Suspend block that reloads the selected subscriber client's credit card with a forced update, or
 * yields null.
 */
package app.buy

import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CoroutineScope
import profile.params.CreditCardParams

internal class SubscriberCardRefreshCoroutine(private val viewModel: AddPaymentCardViewModel) :
    suspend (CoroutineScope) -> ClientCreditCard? {

    override suspend fun invoke(scope: CoroutineScope): ClientCreditCard? {
        // With no selected client id it returns null without fetching anything.
        val clientId = viewModel.getSelectedSubscriberClientId() ?: return null
        val param = CreditCardParams(clientId, shouldForceUpdate = true)
        return viewModel.getSubscriberCreditCard.invoke(param)
    }

}
