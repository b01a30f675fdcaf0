package app.api.metrics

import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** Performance metrics (v2) service: the client's appointments with their workout metrics, page by page. */
interface AppointmentsWithMetricsApi {
    @GET("profile/{userId}/appointments/metrics")
    suspend fun getAppointmentsWithMetrics(
        @Path("userId") userId: String,
        @QueryMap requestMap: Map<String, String>,
    ): Response<List<AppointmentWithMetrics>>
}
