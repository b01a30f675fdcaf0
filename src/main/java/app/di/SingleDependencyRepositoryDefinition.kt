/*
 * Constructs GetUserLoginStatus over the AuthTokenStore in scope; TripleRepositoryDefinition
 * resolves this use case type when it assembles ClientHasCardOnFile.
 */
package app.di

import app.remote.AuthTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetUserLoginStatus

internal object SingleDependencyRepositoryDefinition : (Scope, ParametersHolder) -> GetUserLoginStatus {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserLoginStatus =
        GetUserLoginStatus(scope.get<AuthTokenStore>())
}
