package app.di

import app.auth.identity.GetIdentityTokenPayload
import app.auth.identity.IdentityEmailProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionStoreFactory : Function2<Scope, ParametersHolder, IdentityEmailProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            IdentityEmailProvider(scope.get<GetIdentityTokenPayload>())
}
