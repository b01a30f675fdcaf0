/*
 * Fetches performance metrics for one client visit, sending the visit's site id as the facility
 * external id with usingProfileExternalId set. A null visit fails with IllegalArgumentException.
 */
package app.metrics3

import visit.ClientVisit
import app.metrics.MetricsRepository
import app.metrics2.PerformanceMetricsRequest
import app.model3.AsyncFunction
import fitness.metrics.MetricsEntity

class GetPerformanceMetrics(
    private val repository: MetricsRepository,
) : AsyncFunction<ClientVisit, MetricsEntity> {

    override suspend operator fun invoke(
        param: ClientVisit?,
    ): MetricsEntity {
        // "!!" "sanity" check
        val metrics = if (param != null) {
            repository.getPerformanceMetrics(
                clientId = param.clientId,
                visitId = param.visitId,
                param = PerformanceMetricsRequest(
                    facilityExternalId = param.siteId,
                    usingProfileExternalId = true,
                ),
            )
        } else {
            null
        }
        // The if yields null for a missing param, and the elvis turns that into an
        // IllegalArgumentException instead of a NullPointerException.
        return metrics ?: throw IllegalArgumentException("Missing required GetPerformanceMetricsParam param")
    }
}
