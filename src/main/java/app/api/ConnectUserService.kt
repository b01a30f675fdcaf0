package app.api

import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import java.util.Date
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Connect user calls of the studio's REST API: the user's purchase history at a site. */
interface ConnectUserService {
    @GET("rest/user/{userId}/site/{siteId}/purchasehistory")
    suspend fun getPurchaseHistory(
        @Path("siteId") siteId: String,
        @Path("userId") userId: String,
        @Query("startDate") startDate: Date?,
        @Query("endDate") endDate: Date?,
    ): Response<List<GetPurchaseHistoryResponse>>
}
