/*
 * Instantiates ProfileScheduleViewModel from six scoped dependencies: GetProfileScheduleVisits,
 * CancelVisitUseCase, TrackingUris, BuildUriWithNonce, GetAppointmentsWithMetrics and
 * GetSelectedUserBusinessLink. The order of the gets follows the constructor's positional
 * parameters. GetAppointmentsWithMetrics is the type that WrapperBindingDefinition builds from
 * MetricsRepository.
 */
package app.di

import app.metrics3.GetAppointmentsWithMetrics
import app.profile.ProfileScheduleViewModel
import app.tracking.TrackingUris
import app.video.interactor.BuildUriWithNonce
import renmelix.interactor.GetSelectedUserBusinessLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.CancelVisitUseCase
import profile.interactor.GetProfileScheduleVisits

internal object ViewModelWithSixDependenciesDefinition : (Scope, ParametersHolder) -> ProfileScheduleViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ProfileScheduleViewModel {
        return ProfileScheduleViewModel(
            scope.get<GetProfileScheduleVisits>(),
            scope.get<CancelVisitUseCase>(),
            scope.get<TrackingUris>(),
            scope.get<BuildUriWithNonce>(),
            scope.get<GetAppointmentsWithMetrics>(),
            scope.get<GetSelectedUserBusinessLink>(),
        )
    }
}
