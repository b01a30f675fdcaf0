/*
 * Constructs GetInactivePasses from the selected identity user id, the user passes repository and
 * the user site ids, all injected by Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetInactivePasses

internal val ReportRepositoryDefinition: Definition<GetInactivePasses> = {
    GetInactivePasses(
        getSelectedIdentityUserId = get(),
        userPassesRepository = get(),
        getUserSiteIds = get(),
    )
}
