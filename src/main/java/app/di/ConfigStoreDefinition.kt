/*
 * Creates GetPreviousVisits from a request builder and a user visits repository, both taken from
 * the Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetPreviousVisits

internal val ConfigStoreDefinition: Definition<GetPreviousVisits> = {
    GetPreviousVisits(
        getPreviousVisitsRequestBuilder = get(),
        userVisitsRepository = get(),
    )
}
