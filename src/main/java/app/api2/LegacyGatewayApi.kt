/*
 * Declares one suspend PUT that links a user to a subscriber on the legacy identity gateway, plus
 * that gateway's base URL for each tier.
 */
package app.api2

import com.mindbodyonline.android.api.identity.model.PutBusinessLinkResponse
import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface LegacyGatewayApi {
    /**
     * Both ids are percent-encoded into the relative path, which resolves against the chosen base
     * URL; a non-2xx reply comes back inside Response rather than throwing.
     */
    @PUT("v2/BusinessLinks/users/{userId}/subscribers/{subscriberId}")
    suspend fun putBusinessLink(
        @Path("userId") userId: String,
        @Path("subscriberId") subscriberId: String
    ): Response<PutBusinessLinkResponse>

    enum class LegacyGatewayEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        // DEVELOPMENT uses the sandbox path on the INTEGRATION root.
        DEVELOPMENT(
            (Environment.INTEGRATION.baseUrl + "identity-sandbox/legacy/").toHttpUrl(),
            emptyList()
        ),
        STAGING(
            (Environment.INTEGRATION.baseUrl + "identity/legacy/").toHttpUrl(),
            emptyList()
        ),
        PROD(
            (Environment.PRODUCTION.baseUrl + "identity/legacy/").toHttpUrl(),
            emptyList()
        );
    }
}
