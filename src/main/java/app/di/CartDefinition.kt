package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetUserSites

/**
 * Koin definition for [GetUserSites].
 */
internal val CartDefinition: Definition<GetUserSites> = {
    GetUserSites(
        userSitesRepository = get(),
    )
}
