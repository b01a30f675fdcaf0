/*
 * Builds a ClientIdPresenter for Koin by resolving a CredentialsManager from the scope and passing
 * null as its second constructor argument.
 */
package app.di

import app.booking2.ClientIdPresenter
import app.location2.CredentialsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientFactory : (Scope, ParametersHolder) -> ClientIdPresenter {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): ClientIdPresenter = ClientIdPresenter(
        scope.get(CredentialsManager::class, null, null),
        null,
    )
}
