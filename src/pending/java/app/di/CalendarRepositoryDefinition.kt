package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetProfileScheduleVisits

internal val CalendarRepositoryDefinition: Definition<GetProfileScheduleVisits> = {
    GetProfileScheduleVisits(
        gymSettingsFlow = get(),
        getUpcomingVisits = get(),
        getPreviousVisits = get(),
        getSelectedSubscriberClientIdUseCase = get(),
        reservationLookup = get(),
        getReviews = get(),
    )
}
