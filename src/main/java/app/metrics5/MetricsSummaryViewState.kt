/*
 * Bundles the summary bar state with the RPM and BPM bar chart states; only the BPM chart starts
 * from bpmDefaults() instead of plain constructor defaults.
 */
package app.metrics5

data class MetricsSummaryViewState(
    val summaryBarViewState: MetricsSummaryBarViewState = MetricsSummaryBarViewState(),
    val totalRpmBarChartData: MetricsBarChartViewState = MetricsBarChartViewState(),
    val totalBpmBarChartData: MetricsBarChartViewState = MetricsBarChartViewState.bpmDefaults(),
)
