/*
 * Pairs the bar chart and heart-rate line chart states, each built with its no-argument
 * constructor.
 */
package app.metrics5

data class MetricsDetailsGraphViewState(
    val metricsBarChartViewState: MetricsBarChartViewState = MetricsBarChartViewState(),
    val metricsLineChartViewState: HeartRateLineChartViewState = HeartRateLineChartViewState()
)
