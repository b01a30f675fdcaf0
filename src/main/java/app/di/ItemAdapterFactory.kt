/*
 * Builds ConfirmReservation from one dependency, resolved from the scope by its constructor's
 * parameter type; call parameters are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.ConfirmReservation

internal class ItemAdapterFactory : (Scope, ParametersHolder) -> ConfirmReservation {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ConfirmReservation = ConfirmReservation(scope.get())

    companion object {
        @JvmField
        val instance = ItemAdapterFactory()
    }
}
