package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetSelectedSubscriberClientProfile

internal val SyncManagerDefinition: Definition<GetSelectedSubscriberClientProfile> = {
    GetSelectedSubscriberClientProfile(
        getSubscriberClientProfile = get(),
        getSelectedIdentityUserId = get(),
        getSelectedLocationSubscriberId = get(),
    )
}
