package app.di

import app.auth.identity.GetIdentityTokenPayload
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetPrimaryUserIdentityInfo

internal object AuthFactory : Function2<Scope, ParametersHolder, GetPrimaryUserIdentityInfo> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPrimaryUserIdentityInfo =
        GetPrimaryUserIdentityInfo(getAuthTokenPayload = p1.get<GetIdentityTokenPayload>())
}
