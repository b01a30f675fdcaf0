package app.di

import app.checkin.BasicAuthorizationRepository
import app.remote.AuthorizationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AggregateBinding : (Scope, ParametersHolder) -> AuthorizationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationRepository =
        BasicAuthorizationRepository(
            scope.get(AppModules.anonymousQualifier),
            scope.get(),
            endpointProvider = scope.get()
        )
}
