package app.di

import app.auth.identity.GetAnonymousTokenInteractor
import app.remote.AuthorizationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThrottleBinding : (Scope, ParametersHolder) -> GetAnonymousTokenInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAnonymousTokenInteractor =
        GetAnonymousTokenInteractor(scope.get<AuthorizationRepository>())
}
