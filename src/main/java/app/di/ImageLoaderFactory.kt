/*
 * Builds a RequestNewVerificationLink from three dependencies resolved in the Koin scope it
 * receives, matching the (Scope, ParametersHolder) function shape of a Koin definition.
 */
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
            connectUserProfileRepository = p1.get<ConnectUserRepository>(),
            getSelectedUserIdentityInfo = p1.get()
        )
}
