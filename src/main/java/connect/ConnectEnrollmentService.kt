package connect

import com.mindbodyonline.connect.api.model.Schedule
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Connect API calls about enrollments (courses/workshops) of a site. */
interface ConnectEnrollmentService {
    @GET("rest/site/{siteId}/enrollment/{classScheduleId}/schedule")
    suspend fun getEnrollmentSchedule(
        @Path("siteId") siteId: String,
        @Path("classScheduleId") classScheduleId: String,
    ): Response<EnrollmentScheduleResponse>
}

/** The schedules of one enrollment. */
class EnrollmentScheduleResponse(
    val schedules: List<Schedule>?,
)
