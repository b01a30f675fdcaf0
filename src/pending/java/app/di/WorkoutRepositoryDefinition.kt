package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetActivePasses

internal val WorkoutRepositoryDefinition: Definition<GetActivePasses> = {
    GetActivePasses(
        userIdentityInfoFlow = get(),
        passRepository = get(),
        getUserSiteIds = get(),
    )
}
