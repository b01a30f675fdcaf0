/*
 * Creates a SetSelectedConnectUserProfile from two dependencies resolved in the Koin scope, using
 * the ConnectProfileCache binding as its selected-profile repository.
 */
package app.di

import app.remote.ConnectProfileCache
import auth.login.StoreLegacyInfo
import renmelix.interactor.SetSelectedConnectUserProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentServiceFactory : Function2<Scope, ParametersHolder, SetSelectedConnectUserProfile> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SetSelectedConnectUserProfile =
        SetSelectedConnectUserProfile(
            selectedConnectUserProfileRepository = p1.get<ConnectProfileCache>(),
            storeLegacyInfo = p1.get<StoreLegacyInfo>()
        )
}
