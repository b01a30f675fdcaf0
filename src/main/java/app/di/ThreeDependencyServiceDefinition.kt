/*
 * Assembles PurgePaymentMethods from three scoped dependencies passed by name: the payment method
 * repository, the client credit card repository and a DispatcherProvider. Each scope.get call
 * throws if its type has no Koin definition.
 */
package app.di

import app.autocomplete.DispatcherProvider
import app.remote.ClientCreditCardRepository
import app.remote.PaymentMethodRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.PurgePaymentMethods

internal object ThreeDependencyServiceDefinition : (Scope, ParametersHolder) -> PurgePaymentMethods {
    override fun invoke(scope: Scope, params: ParametersHolder): PurgePaymentMethods =
        PurgePaymentMethods(
            paymentMethodRepository = scope.get<PaymentMethodRepository>(),
            clientCreditCardRepository = scope.get<ClientCreditCardRepository>(),
            dispatchers = scope.get<DispatcherProvider>(),
        )
}
