/*
 * Koin definitions for two interactors. ExchangeNonce is built from three dependencies resolved
 * from the scope, and GetUpcomingVisits from the visits request builder, the visits repository and
 * the site settings.
 */
package app.di

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.video.interactor.ExchangeNonce
import profile.interactor.GetUpcomingVisits

val ScheduleRepositoryDefinition: (Scope, ParametersHolder) -> ExchangeNonce = { scope, _ -> ExchangeNonce(scope.get(), scope.get(), scope.get()) }

/**
 * Uses Koin's Definition receiver form, so get() is called on the scope directly and not through a
 * scope argument.
 */
internal val UpcomingVisitsDefinition: Definition<GetUpcomingVisits> = {
    GetUpcomingVisits(
        getUpcomingVisitsRequestBuilder = get(),
        userVisitsRepository = get(),
        getSiteSettings = get(),
    )
}
