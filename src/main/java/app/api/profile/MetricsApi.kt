/*
 * Retrofit endpoint that fetches one appointment's metrics for a user as a suspend call, with
 * extra query parameters taken from a map.
 */
package app.api.profile

import app.api.model.MetricsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MetricsApi {
    @GET("profile/{userId}/appointment/{appointmentId}/metrics")
    suspend fun fetchAppointmentMetrics(
        @Path("userId") userId: String?,
        @Path("appointmentId") visitId: Long,
        @QueryMap requestMap: Map<String, String>,
    ): MetricsResponse
}
