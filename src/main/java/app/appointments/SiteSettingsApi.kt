/*
 * Declares the Retrofit call that loads one site's settings, filtered by category.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.SiteSetting
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SiteSettingsApi {

    /**
     * Each category becomes a repeated query parameter, and the raw Response exposes the HTTP
     * status.
     */
    @GET("Settings")
    suspend fun getSiteSettings(
        @Header("SiteId") siteId: String,
        @Query("categories") categories: List<String>
    ): Response<RestApiResponse<ArrayList<SiteSetting<*>>>>
}
