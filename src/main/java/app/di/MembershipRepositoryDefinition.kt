/*
 * Assembles VisitsCountState from a global settings interactor and a visit-count interactor, both
 * resolved from the current Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.VisitsCountState

internal val MembershipRepositoryDefinition: Definition<VisitsCountState> = {
    VisitsCountState(
        getWapGlobalSettings = get(),
        getVisitsCount = get(),
    )
}
