/*
 * Builds the interactor that produces the selected subscriber client's profile editor state,
 * giving it the selected profile, user region, gender options and referral types, all looked up in
 * Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetSelectedSubscriberClientProfileEditorState

internal val ClassSyncServiceDefinition: Definition<GetSelectedSubscriberClientProfileEditorState> = {
    GetSelectedSubscriberClientProfileEditorState(
        getSelectedSubscriberClientProfile = get(),
        getUserRegion = get(),
        getGenderOptions = get(),
        getReferralTypes = get(),
    )
}
