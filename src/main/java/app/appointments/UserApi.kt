/*
 * Declares two suspending Retrofit POST calls under V2/Users: one creates a user from a request
 * body, the other sends verification parameters.
 */
package app.appointments

import app.model2.VerificationParams
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserRequest
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {
    @POST("V2/Users")
    suspend fun createUser(
        @Body user: CreateIdentityUserRequest
    ): CreateIdentityUserResponse

    /**
     * The response body is returned as a plain String.
     */
    @POST("V2/Users/VerificationRequests")
    suspend fun requestVerification(
        @Body verificationParams: VerificationParams
    ): String
}
