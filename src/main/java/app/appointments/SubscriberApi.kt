/*
 * Retrofit endpoint that fetches one subscriber's info; the userId argument fills the
 * {subscriberId} path segment.
 */
package app.appointments

import com.weldaza.fma.core.data.remote.model.GetSubscriberInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SubscriberApi {

    @GET("v1/subscribers/{subscriberId}")
    suspend fun getSubscriberInfo(@Path("subscriberId") userId: String): GetSubscriberInfoResponse
}
