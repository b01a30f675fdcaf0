/*
 * Creates GetConnectUserProfileUri, passing the scope's ConnectUserRepository through the named
 * connectUserProfileRepository parameter, so the binding does not depend on argument position.
 */
package app.di

import app.remote.ConnectUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetConnectUserProfileUri

internal object SingleDependencyServiceDefinition : (Scope, ParametersHolder) -> GetConnectUserProfileUri {
    override fun invoke(scope: Scope, params: ParametersHolder): GetConnectUserProfileUri =
        GetConnectUserProfileUri(connectUserProfileRepository = scope.get<ConnectUserRepository>())
}
