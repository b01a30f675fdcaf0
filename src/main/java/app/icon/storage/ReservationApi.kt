/*
 * Declares Retrofit HTTP calls for creating, reading, confirming and updating reservations,
 * listing icons page by page, fetching class details and listing reservations, plus an enum
 * holding a base URL per environment. Each call suspends and returns the raw Response, so an error
 * status comes back as a non-successful Response for the caller to check rather than as a thrown
 * exception. The relative paths have no leading slash, so they join onto the base URL's path.
 */
package app.icon.storage

import api.Environment
import com.mindbodyonline.syrenix.api.request.UpsertReservationRequest
import com.mindbodyonline.syrenix.api.response.GetIconsResponse
import com.mindbodyonline.syrenix.api.response.GetReservationsResponse
import com.mindbodyonline.syrenix.api.response.StandardClassResponse
import com.mindbodyonline.syrenix.api.response.StandardReservationResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationApi {

    @POST("v1/reservation")
    suspend fun createReservation(@Body body: UpsertReservationRequest): Response<StandardReservationResponse>

    /**
     * Retrofit leaves a null isReservationExternalId out of the query string entirely.
     */
    @GET("v1/reservation/{reservationId}")
    suspend fun getReservation(
        @Path("reservationId") reservationId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("isReservationExternalId") isReservationExternalId: Boolean?
    ): Response<StandardReservationResponse>

    /**
     * A null pageNumber or pageSize is left out of the request rather than sent empty.
     */
    @GET("v1/icon")
    suspend fun getIcons(
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Response<GetIconsResponse>

    /**
     * The id goes in the path; a null reservationExternalId is left out of the query.
     */
    @PUT("v1/reservation/{reservationId}/confirm")
    suspend fun confirmReservation(
        @Path("reservationId") reservationId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("reservationExternalId") reservationExternalId: String?
    ): Response<StandardReservationResponse>

    /**
     * Unlike the get and confirm calls, this sends no query parameters, so anything beyond the id
     * must travel in the body.
     */
    @PUT("v1/reservation/{reservationId}")
    suspend fun updateReservation(
        @Path("reservationId") reservationId: String,
        @Body body: UpsertReservationRequest,
    ): Response<StandardReservationResponse>

    @GET("v1/class/{classId}")
    suspend fun getClassDetails(
        @Path("classId") classId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("includeDetails") includeDetails: Boolean?,
        @Query("isClassExternalId") isClassExternalId: Boolean?,
    ): Response<StandardClassResponse>


    /**
     * Query names here start with capitals, such as SiteId, unlike the lower-case siteId used
     * above, and are sent exactly as written. Null filters are dropped, and paging defaults to
     * page 1 with 10 items.
     */
    @GET("v1/reservation")
    suspend fun getReservationsInClass(
        @Query("SiteId") siteId: String? = null,
        @Query("LocationId") locationId: String? = null,
        @Query("ClassId") classId: String? = null,
        @Query("MemberExternalId") memberExternalId: String? = null,
        @Query("PageNumber") pageNumber: Int = 1,
        @Query("PageSize") pageSize: Int = 10,
    ): Response<GetReservationsResponse>

    /**
     * Same endpoint as getReservationsInClass, but filters by ClassExternalIds passed as one
     * string and defaults to 25 items per page.
     */
    @GET("v1/reservation")
    suspend fun getReservationsInClasses(
        @Query("SiteId") siteId: String? = null,
        @Query("LocationId") locationId: String? = null,
        @Query("ClassExternalIds") classIds: String? = null,
        @Query("MemberExternalId") memberExternalId: String? = null,
        @Query("PageNumber") pageNumber: Int = 1,
        @Query("PageSize") pageSize: Int = 25,
    ): Response<GetReservationsResponse>

    /**
     * Both entries append the same path to their environment's base URL; the trailing slash lets
     * endpoint paths extend it instead of replacing its last segment. toHttpUrl throws on a
     * malformed string, which would fail enum initialisation.
     */
    enum class ApiEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        STAGING(
            (Environment.INTEGRATION.baseUrl + "SyreNix/syrenix/").toHttpUrl(),
            listOf(),
        ),
        PROD(
            (Environment.PRODUCTION.baseUrl + "SyreNix/syrenix/").toHttpUrl(),
            listOf(),
        )
    }
}
