/*
 * Retrofit interface with one suspending GET for a client's ranks at a site, with detail and
 * status filters as query parameters.
 */
package service

import app.filter.ClassStatusFilter
import com.mindbodyonline.fitmetrix.api.model.ClientRanks
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Progress tracking API: a client's class ranks at a site. */
interface ProgressTrackingService {
    /**
     * Returning Response lets callers read the HTTP status; non-2xx answers do not throw.
     */
    @GET("sites/{siteId}/clients/{clientId}/ranks")
    suspend fun getClientRanks(
        @Path("siteId") siteId: String,
        @Path("clientId") clientId: String,
        @Query("includeDetails") includeDetails: Boolean,
        @Query("status") status: ClassStatusFilter,
    ): Response<ClientRanks>
}
