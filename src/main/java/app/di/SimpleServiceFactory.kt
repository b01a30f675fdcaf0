/*
 * Builds GetClassDetailsState from a single scope lookup typed by its constructor; the parameters
 * holder is unused, so callers cannot pass runtime values through it.
 */
package app.di

import book.interactor.GetClassDetailsState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SimpleServiceFactory : (Scope, ParametersHolder) -> GetClassDetailsState {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): GetClassDetailsState = GetClassDetailsState(scope.get())

    companion object {
        @JvmField
        val instance = SimpleServiceFactory()
    }
}
