/*
 * Fetches a client's appointments with metrics for one facility directly from the remote source.
 * The incoming facility request is checked, reshaped into an AppointmentsWithMetricsRequest and
 * passed to the repository with the cache skipped.
 */
package app.metrics3

import visit.FacilityRequest
import app.metrics.MetricsRepository
import app.metrics2.AppointmentsWithMetricsRequest
import app.model3.AsyncFunction
import app.remote.FetchSource
import fitness.metrics.VisitMetricsEntity
import retrofit2.HttpException

class GetAppointmentsWithMetrics(
    private val repository: MetricsRepository,
) : AsyncFunction<FacilityRequest, List<VisitMetricsEntity>> {

    override suspend operator fun invoke(
        param: FacilityRequest?,
    ): List<VisitMetricsEntity> {
        // A null param fails with IllegalArgumentException before any request is built.
        requireNotNull(param) { "Missing GetAppointmentsWithMetricsParam" }

        val facilityRequest = AppointmentsWithMetricsRequest(
            facilityExternalId = param.facilityExternalId,
            appointmentExternalIds = param.appointmentExternalIds ?: "",
        )

        try {
            // SkipCacheSource is fixed here, so every call bypasses cached results; HttpException
            // reaches the caller unchanged.
            return repository.getAppointmentsWithMetrics(
                clientId = param.clientId,
                param = facilityRequest,
                source = FetchSource.SkipCacheSource,
            )
        } catch (e: HttpException) {
            throw e
        }
    }
}
