/*
 * Builds CyraLioViewModel from the appointments-with-metrics interactor and the selected user's
 * business-link lookup, both resolved by explicit type and passed by name.
 */
package app.di

import app.metrics3.GetAppointmentsWithMetricsDetails
import app.profile.CyraLioViewModel
import renmelix.interactor.GetSelectedUserBusinessLink
import org.koin.core.definition.Definition

internal val ScheduleViewModelDefinition: Definition<CyraLioViewModel> = {
    CyraLioViewModel(
        getAppointmentsWithMetricsDetails = get<GetAppointmentsWithMetricsDetails>(),
        getSelectedUserBusinessLink = get<GetSelectedUserBusinessLink>(),
    )
}
