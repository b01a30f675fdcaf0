package app.api2

import com.mindbodyonline.android.api.identity.model.UserAccount
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET

internal interface UserGatewayApi {
    @GET("V2/Users/Me")
    suspend fun getCurrentUser(): Response<UserAccount>

    enum class UserGatewayEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        STAGING(
            "https://staging.api-host.example/identity/gateway/".toHttpUrl(),
            emptyList()
        ),
        PROD(
            "https://prod.api-host.example/identity/gateway/".toHttpUrl(),
            emptyList()
        );
    }
}
