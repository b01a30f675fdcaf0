package app.di

import app.checkin.ConnectUserProfileRepository
import app.remote.ConnectUserRepository
import org.koin.core.definition.Definition

internal val ScheduleFacadeDefinition: Definition<ConnectUserRepository> = {
    ConnectUserProfileRepository(
        userSiteApi = get(),
        remoteUserApi = get(),
        userDao = get(),
        endpointProvider = get(),
        analyticsClient = get(),
    )
}
