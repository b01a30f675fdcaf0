/*
 * Retrofit interface that fetches a user profile by identity id. The Response wrapper exposes the
 * HTTP status and a body that may be null.
 */
package app.appointments

import com.mindbodyonline.domain.RemoteConnectUserProfile
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteUserApi {

    @GET("rest/user/{identityUserId}")
    suspend fun getRemoteUserProfile(@Path("identityUserId") identityUserId: String): Response<RemoteConnectUserProfile?>
}
