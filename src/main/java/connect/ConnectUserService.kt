/*
 * Retrofit interface in which each suspend function is one REST call on a user's data at a site,
 * with the user and site ids filled into the path. Results come wrapped in Response, so callers
 * check the status and the error body themselves. The two profile calls also send the site id in a
 * SiteId header, next to the connectSite path value. InterceptorChain.create builds this service
 * on a given client and base URL, using a Gson converter.
 */
package connect

import com.mindbodyonline.connect.api.model.BookEnrollmentBody
import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import com.mindbodyonline.connect.api.model.UserProfile
import java.util.Date
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Connect API calls made on behalf of a user. */
interface ConnectUserService {
    /**
     * Sends the enrollment body as the request body; the result carries no content, so success is
     * judged from the HTTP status alone.
     */
    @POST("rest/user/{userId}/site/{connectSite}/enrollment")
    suspend fun bookEnrollment(
        @Body requestBody: BookEnrollmentBody,
        @Path("connectSite") connectSite: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /** The user's purchase history at a site. */
    @GET("rest/user/{userId}/site/{siteId}/purchasehistory")
    suspend fun getPurchaseHistory(
        @Path("siteId") siteId: String,
        @Path("userId") userId: String,
        @Query("startDate") startDate: Date?,
        @Query("endDate") endDate: Date?,
    ): Response<List<GetPurchaseHistoryResponse>>

    /** The user's client profile at a site. */
    @GET("rest/user/{userId}/site/{connectSite}/profile")
    suspend fun getUserProfile(
        @Path("connectSite") connectSite: String,
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
    ): Response<UserProfile>

    /**
     * Sends the full profile back as the body; the parameters otherwise match getUserProfile.
     */
    @PUT("rest/user/{userId}/site/{connectSite}/profile")
    suspend fun updateUserProfile(
        @Body userProfile: UserProfile,
        @Path("connectSite") connectSite: String,
        @Header("SiteId") siteId: String,
        @Path("userId") userId: String,
    ): Response<Unit>
}
