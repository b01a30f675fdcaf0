/*
 * Binds UserSiteApi to a UserSitesRepository, whose remote user service Koin resolves by its
 * parameter type.
 */
package app.di

import api.remote.UserSiteApi
import app.appointments.UserSitesRepository
import org.koin.core.definition.Definition

internal val ApiServiceClientDefinition: Definition<UserSiteApi> = {
    UserSitesRepository(
        remoteUserService = get(),
    )
}
