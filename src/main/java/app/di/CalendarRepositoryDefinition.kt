/*
 * Wires GetProfileScheduleVisits with six dependencies (gym settings, upcoming and previous
 * visits, the selected subscriber client id, reservation and reviews), each resolved by type.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetProfileScheduleVisits

/**
 * Koin runs this lambda when it creates an instance, so the lookups happen then and not when the
 * module loads.
 */
internal val CalendarRepositoryDefinition: Definition<GetProfileScheduleVisits> = {
    GetProfileScheduleVisits(
        getGymSettings = get(),
        getUpcomingVisits = get(),
        getPreviousVisits = get(),
        getSelectedSubscriberClientId = get(),
        getReservation = get(),
        getReviews = get(),
    )
}
