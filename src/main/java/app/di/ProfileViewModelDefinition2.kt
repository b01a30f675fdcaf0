/*
 * Builds the profile-editing view model from four interactors resolved by explicit type:
 * profile-URI lookup, pending-change submission, access-token refresh and view loading.
 */
package app.di

import app.profile.EditSubscriberClientProfileViewModel
import auth.login.RefreshAccessToken
import org.koin.core.definition.Definition
import profile.interactor.GetConnectUserProfileUri
import profile.interactor.GetEditSubscriberClientProfileView
import profile.interactor.SubmitPendingProfileChangeIntention

/**
 * Arguments are positional, so their order must follow the constructor; a missing registration
 * fails when this definition runs.
 */
internal val ProfileViewModelDefinition2: Definition<EditSubscriberClientProfileViewModel> = {
    EditSubscriberClientProfileViewModel(
        get<GetConnectUserProfileUri>(),
        get<SubmitPendingProfileChangeIntention>(),
        get<RefreshAccessToken>(),
        get<GetEditSubscriberClientProfileView>(),
    )
}
