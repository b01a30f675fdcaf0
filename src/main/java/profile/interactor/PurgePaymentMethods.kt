/*
 * Clears stored payment methods and then client credit card data. Both calls run in sequence on
 * the default dispatcher, and the caller suspends until both finish.
 */
package profile.interactor

import app.autocomplete.DispatcherProvider
import app.remote.ClientCreditCardRepository
import app.remote.PaymentMethodRepository
import kotlinx.coroutines.withContext
import app.model3.AsyncFunction

class PurgePaymentMethods(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val clientCreditCardRepository: ClientCreditCardRepository,
    private val dispatchers: DispatcherProvider
) : AsyncFunction<Unit, Unit> {
     override suspend fun invoke(param: Unit?) {
        return withContext(dispatchers.defaultDispatcher) {
            paymentMethodRepository.clearPaymentMethods()
            clientCreditCardRepository.clearClientData()
        }
    }
}
