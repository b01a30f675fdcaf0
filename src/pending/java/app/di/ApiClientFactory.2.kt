package app.di

import app.auth.identity.GetIdentityTokenPayload
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetUserLastName

internal object ApiClientFactory : Function2<Scope, ParametersHolder, GetUserLastName> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserLastName = GetUserLastName(
        getAuthTokenPayload = p1.get<GetIdentityTokenPayload>()
    )
}
