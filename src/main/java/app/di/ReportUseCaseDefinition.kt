/*
 * Builds UpdateSubscriberClientProfile for Koin from four collaborators in the scope: the profile
 * repository, the selected connect user profile lookup, the subscriber id lookup and the profile
 * lookup.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.UpdateSubscriberClientProfile

internal object ReportUseCaseDefinition : (Scope, ParametersHolder) -> UpdateSubscriberClientProfile {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateSubscriberClientProfile =
        UpdateSubscriberClientProfile(
            subscriberClientProfileRepository = scope.get(),
            getSelectedConnectUserProfile = scope.get(),
            getSubscriberId = scope.get(),
            getSubscriberClientProfile = scope.get()
        )
}
