package app.di

import app.metrics3.GetAppointmentsWithMetricsDetails
import app.profile.CyraLioViewModel
import renmelix.interactor.GetSelectedUserBusinessLink
import org.koin.core.definition.Definition

internal val ScheduleViewModelDefinition: Definition<CyraLioViewModel> = {
    CyraLioViewModel(
        getAppointmentsUseCase = get<GetAppointmentsWithMetricsDetails>(),
        getSelectedUserBusinessLink = get<GetSelectedUserBusinessLink>(),
    )
}
