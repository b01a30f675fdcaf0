package platform

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the platform API, per server. */
enum class PlatformUrl(url: String) {
    PROD("https://prod.api-host.example/platform/"),
    STAGING("https://staging.api-host.example/platform/"),
    DEVELOPMENT("https://dev.api-host.example/platform/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
