/*
 * Builds GetVisitCancellationState from three scope lookups, each typed by the matching
 * constructor parameter and resolved with neither a qualifier nor parameters.
 */
package app.di

import book.interactor.GetVisitCancellationState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SyncFactory : (Scope, ParametersHolder) -> GetVisitCancellationState {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): GetVisitCancellationState = GetVisitCancellationState(
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = SyncFactory()
    }
}
