package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetUpcomingVisits

internal val ScheduleRepositoryDefinition: Definition<GetUpcomingVisits> = {
    GetUpcomingVisits(
        visitsRequestBuilder = get(),
        visitRepository = get(),
        getSiteSettings = get(),
    )
}
