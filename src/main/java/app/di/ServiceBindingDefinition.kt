/*
 * Wraps the scope's MetricsRepository in a new GetAppointmentsWithMetricsDetails;
 * WrapperBindingDefinition feeds the same repository type into GetAppointmentsWithMetrics.
 */
package app.di

import app.metrics.MetricsRepository
import app.metrics3.GetAppointmentsWithMetricsDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceBindingDefinition : (Scope, ParametersHolder) -> GetAppointmentsWithMetricsDetails {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAppointmentsWithMetricsDetails {
        return GetAppointmentsWithMetricsDetails(scope.get<MetricsRepository>())
    }
}
