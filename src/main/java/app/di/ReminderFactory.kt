/*
 * Koin definition function that builds ClearLocationData from the PaymentMethodDao and
 * DispatcherProvider resolved from the scope.
 */
package app.di

import app.autocomplete.DispatcherProvider
import app.db.dao.PaymentMethodDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.ClearLocationData

internal object ReminderFactory : Function2<Scope, ParametersHolder, ClearLocationData> {
    /**
     * Both dependencies must be registered before this runs, or get throws.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ClearLocationData = ClearLocationData(
        paymentMethodDao = p1.get<PaymentMethodDao>(),
        dispatchers = p1.get<DispatcherProvider>()
    )
}
