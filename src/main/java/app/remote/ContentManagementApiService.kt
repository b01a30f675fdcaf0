package app.remote

import app.api4.NonceParam
import app.api4.NonceResponse
import app.api4.VideoReferenceDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Retrofit service of the video content management API: reference data and catalog refresh nonces. */
interface ContentManagementApiService {

    @GET("referenceData")
    suspend fun getReferenceData(): VideoReferenceDataResponse

    @POST("nonce")
    suspend fun requestNonce(@Body param: NonceParam): NonceResponse
}
