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
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetSubscriberClientHasRequiredInfo = GetSubscriberClientHasRequiredInfo(
        getSelectedSubscriberClientProfileEditorState = scope.g(GetSelectedSubscriberClientProfileEditorState::class, null, null),
        getAllowCreateSubscriberClientProfileSetting = scope.g(GetAllowCreateSubscriberClientProfileSetting::class, null, null),
        userRoleResolver = scope.g(UserRoleResolver::class, null, null),
        profileEditorValidator = scope.g(ProfileEditorValidator::class, null, null),
        createSubscriberClient = scope.g(CreateSubscriberClient::class, null, null),
        getSelectedRelatedUserId = scope.g(GetSelectedRelatedUserId::class, null, null),
        relatedUserRoleResolver = scope.g(RelatedUserRoleResolver::class, null, null),
    )
}
