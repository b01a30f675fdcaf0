package backend

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the app backend, per server. */
enum class BackendUrl(url: String) {
    PROD("https://prod.api-host.example/backend/"),
    STAGING("https://staging.api-host.example/backend/"),
    DEVELOPMENT("https://dev.api-host.example/backend/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
