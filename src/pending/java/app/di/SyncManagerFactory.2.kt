package app.di

import app.remote.ConnectUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetConnectUserProfile
import profile.interactor.GymSettingsFlow

internal object SyncManagerFactory : Function2<Scope, ParametersHolder, GetConnectUserProfile> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConnectUserProfile =
        GetConnectUserProfile(
            gymSettingsFlow = p1.get<GymSettingsFlow>(),
            userProfileRepository = p1.get<ConnectUserRepository>()
        )
}
