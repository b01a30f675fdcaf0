/*
 * Builds GetVisitsCount from a request builder and a visits repository, both resolved by type
 * through Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetVisitsCount

internal val ScheduleSyncServiceDefinition: Definition<GetVisitsCount> = {
    GetVisitsCount(
        getVisitsCountRequestBuilder = get(),
        visitsRepository = get(),
    )
}
