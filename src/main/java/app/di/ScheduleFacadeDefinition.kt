/*
 * Binds the ConnectUserRepository type to ConnectUserProfileRepository, which is built from a
 * remote user service, a profile service, a profile cache, the environment manager and a
 * coalescence owner.
 */
package app.di

import app.checkin.ConnectUserProfileRepository
import app.remote.ConnectUserRepository
import org.koin.core.definition.Definition

internal val ScheduleFacadeDefinition: Definition<ConnectUserRepository> = {
    ConnectUserProfileRepository(
        remoteUserService = get(),
        connectUserProfileService = get(),
        connectUserProfileCache = get(),
        environmentManager = get(),
        coalescenceOwner = get(),
    )
}
