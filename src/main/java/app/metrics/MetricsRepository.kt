package app.metrics

import app.metrics2.AppointmentsWithMetricsRequest
import app.metrics2.PerformanceMetricsRequest
import app.remote.FetchSource
import fitness.metrics.MetricsEntity
import fitness.metrics.VisitMetricsEntity

/** Performance metrics of a client's visits: one visit's metrics and the appointments that have metrics. */
interface MetricsRepository {
    suspend fun getPerformanceMetrics(
        clientId: String,
        visitId: Long,
        param: PerformanceMetricsRequest,
    ): MetricsEntity

    suspend fun getAppointmentsWithMetrics(
        clientId: String,
        param: AppointmentsWithMetricsRequest,
        source: FetchSource?,
    ): List<VisitMetricsEntity>
}
