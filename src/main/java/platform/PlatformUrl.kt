package platform

import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the platform API, per server: the server's root (api.Environment) plus "platform/". */
enum class PlatformUrl(url: String) {
    PROD(Environment.PRODUCTION.baseUrl + "platform/"),
    STAGING(Environment.INTEGRATION.baseUrl + "platform/"),
    DEVELOPMENT(Environment.DEVELOPMENT.baseUrl + "platform/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
