/*
 * Holds visit metrics in memory: each write replaces the whole list, and each read returns a copy.
 */
package app.metrics

import fitness.metrics.VisitMetricsEntity

class MetricsStore(
    private val metricsList: MutableList<VisitMetricsEntity> = mutableListOf()
) : MetricsSource {
    override fun replaceMetrics(metricsList: List<VisitMetricsEntity>) {
        this.metricsList.clear()
        this.metricsList.addAll(metricsList)
    }

    /**
     * Because this is a copy, later replacements do not alter lists that were already handed out.
     */
    override fun getMetrics(): List<VisitMetricsEntity> = metricsList.toList()
}
