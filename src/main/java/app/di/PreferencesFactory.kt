/*
 * Koin definition function that builds GetPaymentMethods around the PaymentMethodRepository
 * resolved from the scope.
 */
package app.di

import app.remote.PaymentMethodRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetPaymentMethods

internal object PreferencesFactory : Function2<Scope, ParametersHolder, GetPaymentMethods> {
    /**
     * Resolution fails when this runs if PaymentMethodRepository has no definition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPaymentMethods = GetPaymentMethods(
        paymentMethodRepository = p1.get<PaymentMethodRepository>()
    )
}
