package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.LogoutUser

internal object PreferencesManagerDefinition : (Scope, ParametersHolder) -> LogoutUser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUser =
        LogoutUser(
            connectUserRepository = scope.get(),
            userIdentityStore = scope.get(),
            clock = scope.get(),
            passDao = scope.get(),
            sharedPreferences = scope.get(AppModules.getSharedPreferencesKey()),
            purgePaymentMethods = scope.get(),
            authTokenStore = scope.get(),
            purchaseHistoryDao = scope.get(),
            videoRepository = scope.get(),
            credentialsManager = scope.get(),
            dispatcherProvider = scope.get(),
            authSessionManager = scope.get(),
            sessionManager = scope.get(),
        )
}
