package app.di

import app.remote.ConnectUserRepository
import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.RequestNewVerificationLink
import profile.interactor.UserIdentityInfoFlow

internal object ImageLoaderFactory : Function2<Scope, ParametersHolder, RequestNewVerificationLink> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RequestNewVerificationLink =
        RequestNewVerificationLink(
            getSelectedLocation = p1.get<GetSelectedLocation>(),
            userProfileRepo = p1.get<ConnectUserRepository>(),
            userIdentityInfoFlow = p1.get<UserIdentityInfoFlow>()
        )
}
