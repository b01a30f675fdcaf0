/*
 * Loads a client's appointments with metrics for one facility over a window ending now in UTC,
 * with metric inclusion taken from the request. The base request is built first and then copied
 * with the date range. The cache is skipped only when forceRefresh is set.
 */
package app.metrics3

import app.datetime.DateFormatters
import visit.FacilityRequest
import app.metrics.MetricsRepository
import app.metrics2.AppointmentsWithMetricsRequest
import app.model3.AsyncFunction
import app.remote.FetchSource
import fitness.metrics.VisitMetricsEntity
import retrofit2.HttpException
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class GetAppointmentsWithMetricsDetails(
    private val repository: MetricsRepository,
) : AsyncFunction<FacilityRequest, List<VisitMetricsEntity>> {

    override suspend operator fun invoke(
        param: FacilityRequest?,
    ): List<VisitMetricsEntity> {
        requireNotNull(param) { "Missing GetAppointmentsWithMetricsParam" }

        val facilityRequest = AppointmentsWithMetricsRequest(
            facilityExternalId = param.facilityExternalId,
            appointmentExternalIds = param.appointmentExternalIds ?: "",
        )

        try {
            val endDate = ZonedDateTime.now()
                .withZoneSameInstant(ZoneOffset.UTC)
            // The start is formatted with ISO_DATE and carries no time of day, while the end keeps
            // a full UTC date-time from DateFormatters. Going back 29 days, the window covers the
            // end day plus the 29 days before it.
            val startDateString = endDate.minusDays(29).format(DateTimeFormatter.ISO_DATE)
            val endDateString = endDate
                .format(DateFormatters.getIsoUtcDateTimeFormatter())

            val updatedRequest = facilityRequest.copy(
                startDate = startDateString ?: "",
                endDate = endDateString ?: "",
                includeMetrics = param.includeMetrics,
            )

            return repository.getAppointmentsWithMetrics(
                clientId = param.clientId,
                param = updatedRequest,
                source = if (param.forceRefresh) FetchSource.SkipCacheSource else null,
            )
        } catch (e: HttpException) {
            throw e
        }
    }
}
