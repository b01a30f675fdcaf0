/*
 * Assembles GetSubscriberClientProfile from the DorleTecRepository plus three interactors:
 * business-link lookup, connect user profile fetch and check-in ID resolver.
 */
package app.di

import app.remote.DorleTecRepository
import org.koin.core.definition.Definition
import profile.interactor.CheckInIdResolver
import profile.interactor.GetConnectUserProfile
import profile.interactor.GetSubscriberClientProfile
import renmelix.interactor.GetUserBusinessLink

/**
 * Arguments are passed positionally, so their order must match the constructor's parameters.
 */
internal val SyncDefinition: Definition<GetSubscriberClientProfile> = {
    GetSubscriberClientProfile(
        get<DorleTecRepository>(),
        get<GetUserBusinessLink>(),
        get<GetConnectUserProfile>(),
        get<CheckInIdResolver>(),
    )
}
