/*
 * Declares a suspend GET for the account at V2/Users/Me on the identity gateway, plus that
 * gateway's base URL for each tier.
 */
package app.api2

import com.mindbodyonline.android.api.identity.model.UserAccount
import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET

internal interface UserGatewayApi {
    /**
     * The path joins the base URL, giving for example .../identity/gateway/V2/Users/Me; HTTP
     * errors arrive in Response without throwing.
     */
    @GET("V2/Users/Me")
    suspend fun getCurrentUser(): Response<UserAccount>

    enum class UserGatewayEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        STAGING(
            (Environment.INTEGRATION.baseUrl + "identity/gateway/").toHttpUrl(),
            emptyList()
        ),
        PROD(
            (Environment.PRODUCTION.baseUrl + "identity/gateway/").toHttpUrl(),
            emptyList()
        );
    }
}
