/*
 * Retrofit endpoints for a user's paged visits and a gym's home modules; both are suspend
 * functions, so they must be called from a coroutine.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.HomeModulesResponse
import com.weldaza.fma.core.data.remote.model.PagedResponse
import com.weldaza.fma.core.data.remote.model.Visit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VisitsApi {

    /**
     * Get visits for this user by query.
     */
    @GET("v1/users/{userId}/visits")
    suspend fun getUserVisits(
        @Path("userId") userId: String,
        @QueryMap visitsRequest: Map<String,String>,
        @Query("orderBy") orderBy: List<String>
    ): PagedResponse<Visit>

    /**
     * A null userId makes Retrofit leave the userId query parameter out of the request.
     */
    @GET("v1/home/modules/{gymId}")
    suspend fun getHomeModules(
        @Path("gymId") gymId: Long,
        @Query("userId") userId: String?
    ): HomeModulesResponse
}
