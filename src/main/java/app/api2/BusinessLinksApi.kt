package app.api2

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal interface BusinessLinksApi {
    enum class BusinessLinksEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        STAGING(
            "https://staging.api-host.example/identity/businesslinks/".toHttpUrl(),
            emptyList()
        ),
        PROD(
            "https://prod.api-host.example/identity/businesslinks/".toHttpUrl(),
            emptyList()
        );
    }
}
