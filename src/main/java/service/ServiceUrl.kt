package service

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Base URLs of the progress tracking and performance metrics services, per server. */
enum class ServiceUrl(url: String) {
    PROGRESS_TRACKING_PROD("https://prod.api-host.example/progress-tracking/"),
    PROGRESS_TRACKING_STAGING("https://staging.api-host.example/progress-tracking/"),
    PERFORMANCE_METRICS_V2_PROD("https://prod.api-host.example/performance-metrics/v2/"),
    PERFORMANCE_METRICS_V2_STAGING("https://staging.api-host.example/performance-metrics/v2/"),
    ;

    val baseUrl: HttpUrl = url.toHttpUrl()
}
