/*
 * Retrofit PUT that signs a visit into classes, sending a SiteId header and a CancelVisitRequest
 * body; the leading slash resolves the path from the host root.
 */
package app.appointments

import app.model2.CancelVisitRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface VisitClassesApi {
    @PUT("/Users/Visits/{visitId}/Classes")
    suspend fun signInVisitClasses(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Body signInVisit: CancelVisitRequest
    )
}
