/*
 * Constructs GetPrimarySubscriberClientProfile from three collaborators that Koin resolves by the
 * types of the constructor parameters.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetPrimarySubscriberClientProfile

/**
 * Named arguments tie each get() to one parameter, so the type it resolves follows that parameter
 * and not the argument order.
 */
internal val BookingRepositoryDefinition2: Definition<GetPrimarySubscriberClientProfile> = {
    GetPrimarySubscriberClientProfile(
        getSubscriberClientProfile = get(),
        getPrimaryUserIdentityInfo = get(),
        getSelectedLocationSubscriberId = get(),
    )
}
