package connect

import com.mindbodyonline.connect.api.model.BookEnrollmentBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Connect API calls made on behalf of a user. */
interface ConnectUserService {
    @POST("rest/user/{userId}/site/{connectSite}/enrollment")
    suspend fun bookEnrollment(
        @Body requestBody: BookEnrollmentBody,
        @Path("connectSite") connectSite: String,
        @Path("userId") userId: String,
    ): Response<Unit>
}
