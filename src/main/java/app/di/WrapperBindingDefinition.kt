/*
 * Builds GetAppointmentsWithMetrics on the scope's MetricsRepository, the repository type that
 * ServiceBindingDefinition also uses for GetAppointmentsWithMetricsDetails.
 */
package app.di

import app.metrics.MetricsRepository
import app.metrics3.GetAppointmentsWithMetrics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrapperBindingDefinition : (Scope, ParametersHolder) -> GetAppointmentsWithMetrics {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAppointmentsWithMetrics =
        GetAppointmentsWithMetrics(scope.get<MetricsRepository>())
}
