/*
 * Wires LogoutUser with the repositories, DAOs, credentials, dispatchers and reporting service it
 * uses, each taken from the Koin scope, while ignoring the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.LogoutUser

internal object PreferencesManagerDefinition : (Scope, ParametersHolder) -> LogoutUser {
    /**
     * Shared preferences are the only dependency looked up by the qualifier sharedPreferencesName,
     * so they must be registered under that same qualifier. The other twelve are resolved by type
     * alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutUser =
        LogoutUser(
            connectUserProfileRepository = scope.get(),
            relatedUserIdentityInfoRepository = scope.get(),
            engageGeoFence = scope.get(),
            passesDao = scope.get(),
            sharedPreferences = scope.get(sharedPreferencesName),
            purgePaymentMethods = scope.get(),
            passwordAuthorizationRepository = scope.get(),
            purchaseHistoryDao = scope.get(),
            virtualWellnessRepository = scope.get(),
            credentialsManager = scope.get(),
            dispatchers = scope.get(),
            mbAuth = scope.get(),
            userLogoutReportingService = scope.get(),
        )
}
