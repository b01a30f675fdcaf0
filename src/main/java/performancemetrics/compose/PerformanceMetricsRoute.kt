/*
 * Route strings for the two destinations of the performance metrics NavHost, one object per
 * screen.
 */
package performancemetrics.compose

sealed class PerformanceMetricsRoute(val route: String) {
    object ClientMetricsListRoute : PerformanceMetricsRoute("ClientMetricsList")
    object ClientMetricsDetailsRoute : PerformanceMetricsRoute("ClientMetricsDetails")
}
