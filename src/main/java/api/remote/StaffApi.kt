package api.remote

import com.weldaza.fma.core.data.remote.model.Staff
import retrofit2.http.GET
import retrofit2.http.Query

/** Staff members of the studio's REST API. */
interface StaffApi {

    @GET("rest/staff")
    suspend fun getStaff(
        @Query("staffIds") staffIds: List<Long>,
        @Query("siteId") siteId: String
    ): List<Staff>
}
