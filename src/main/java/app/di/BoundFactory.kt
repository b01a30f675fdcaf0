/*
 * Builds AddClientToClass for Koin from two scope lookups typed by its constructor; the parameters
 * holder is ignored, and the companion exposes one shared instance.
 */
package app.di

import book.interactor.AddClientToClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BoundFactory : (Scope, ParametersHolder) -> AddClientToClass {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AddClientToClass = AddClientToClass(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = BoundFactory()
    }
}
