/*
 * Declares the Retrofit call that lists a site's subscriber tabs.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.SubscriberTabsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SubscriberTabsApi {
    /**
     * The body returns directly, so a non-2xx status throws instead.
     */
    @GET("Subscribers/Tabs")
    suspend fun getSubscriberTabs(
        @Header("SiteId") siteId: Long,
        @Query("includeConsumerTabs") includeConsumerTabs: Boolean
    ): SubscriberTabsResponse
}
