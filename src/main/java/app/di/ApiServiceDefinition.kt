/*
 * Builds a ConnectProfileUriProvider for Koin, resolving its single constructor dependency by type
 * from the calling scope and ignoring any passed parameters.
 */
package app.di

import app.navigation.ConnectProfileUriProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceDefinition : (Scope, ParametersHolder) -> ConnectProfileUriProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectProfileUriProvider {
        return ConnectProfileUriProvider(
            scope.get()
        )
    }
}
