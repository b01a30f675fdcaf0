/*
 * Builds GetActivePasses from the selected user identity info, the user passes repository and the
 * user site ids, each resolved from Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetActivePasses

internal val WorkoutRepositoryDefinition: Definition<GetActivePasses> = {
    GetActivePasses(
        getSelectedUserIdentityInfo = get(),
        userPassesRepository = get(),
        getUserSiteIds = get(),
    )
}
