/*
 * Answers requests for PaymentMethodRepository with a PaymentMethodRepositoryImpl built from two
 * values in the scope.
 */
package app.di

import app.checkin.PaymentMethodRepositoryImpl
import app.remote.PaymentMethodRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChartModelDefinition : (Scope, ParametersHolder) -> PaymentMethodRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentMethodRepository =
        PaymentMethodRepositoryImpl(scope.get(), scope.get())
}
