package backend

import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URL of the app backend, per server: the server's root (api.Environment) plus "backend/". */
enum class BackendUrl(url: String) {
    PROD(Environment.PRODUCTION.baseUrl + "backend/"),
    STAGING(Environment.INTEGRATION.baseUrl + "backend/"),
    DEVELOPMENT(Environment.DEVELOPMENT.baseUrl + "backend/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
