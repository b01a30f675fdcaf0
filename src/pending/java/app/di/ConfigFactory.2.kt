/*
 * A Koin definition function that builds `GetSubscriberClientHasRequiredInfo` from seven
 * dependencies, each resolved from the scope it is given.
 */
package app.di

import profile.interactor.GetAllowCreateSubscriberClientProfileSetting
import profile.interactor.UserRoleResolver
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import app.profile.interactor.CreateSubscriberClient
import profile.interactor.GetSelectedSubscriberClientProfileEditorState
import app.profile.interactor.RelatedUserRoleResolver
import app.formfields.ProfileEditorValidator
import renmelix.interactor.GetSelectedRelatedUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : (Scope, ParametersHolder) -> GetSubscriberClientHasRequiredInfo {
    /**
     * Each `get` asks for the unqualified definition with no parameters, at the time the factory
     * runs. A type without such a definition makes Koin throw here.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(
        getSelectedSubscriberClientProfileEditorState = scope.get(GetSelectedSubscriberClientProfileEditorState::class, null, null),
        getAllowCreateSubscriberClientProfileSetting = scope.get(GetAllowCreateSubscriberClientProfileSetting::class, null, null),
        userRoleResolver = scope.get(UserRoleResolver::class, null, null),
        profileEditorValidator = scope.get(ProfileEditorValidator::class, null, null),
        createSubscriberClient = scope.get(CreateSubscriberClient::class, null, null),
        getSelectedRelatedUserId = scope.get(GetSelectedRelatedUserId::class, null, null),
        relatedUserRoleResolver = scope.get(RelatedUserRoleResolver::class, null, null),
    )
}
