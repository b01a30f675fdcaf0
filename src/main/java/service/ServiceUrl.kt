package service

import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URLs of the progress tracking and performance metrics services, per server: the server's root (api.Environment) plus a suffix. */
enum class ServiceUrl(url: String) {
    PROGRESS_TRACKING_PROD(Environment.PRODUCTION.baseUrl + "progress-tracking/"),
    PROGRESS_TRACKING_STAGING(Environment.INTEGRATION.baseUrl + "progress-tracking/"),
    PERFORMANCE_METRICS_V2_PROD(Environment.PRODUCTION.baseUrl + "performance-metrics/v2/"),
    PERFORMANCE_METRICS_V2_STAGING(Environment.INTEGRATION.baseUrl + "performance-metrics/v2/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
