/*
 * Contract for replacing and reading a whole list of visit metrics.
 */
package app.metrics

import fitness.metrics.VisitMetricsEntity

interface MetricsSource {
    fun replaceMetrics(metricsList: List<VisitMetricsEntity>)
    fun getMetrics(): List<VisitMetricsEntity>
}
