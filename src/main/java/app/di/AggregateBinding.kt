/*
 * Builds the TokenRetriever binding as a BasicAuthorizationRepository from three dependencies
 * resolved in the caller's Koin scope.
 */
package app.di

import app.checkin.BasicAuthorizationRepository
import app.remote.TokenRetriever
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AggregateBinding : (Scope, ParametersHolder) -> TokenRetriever {
    /**
     * Only the first lookup carries a qualifier, anonymousStorage; the others resolve by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenRetriever =
        BasicAuthorizationRepository(
            scope.get(anonymousStorage),
            scope.get(),
            environmentManager = scope.get()
        )
}
