/*
 * Draws the metrics summary section: an activity header, a period toggle, a summary bar and one or
 * two bar charts. The caller owns the selected ReportPeriod and gets toggle changes through
 * filterMetricsData, so this composable keeps no state and redraws only when the caller passes a
 * new selection. The selected period picks a localized duration label. That label feeds both the
 * summary bar and each chart's time-in-zones label.
 */
package cyralio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ToggleBar
import app.metrics5.MetricsSummaryViewState
import app.schedule.ReportPeriod
import com.weldaza.horizonfitnesscenter.R

@Composable
fun MetricsLayout(
    modifier: Modifier = Modifier,
    metricsSummaryViewState: MetricsSummaryViewState,
    filterMetricsData: (ReportPeriod) -> Unit,
    navigateToMetricsClassesActivity: () -> Unit,
    selectedOption: ReportPeriod
) {
    // The insertion order of this map sets the toggle order: Daily, Weekly, Monthly. Any period
    // missing from it hides everything below the toggle.
    val options = mapOf(
        ReportPeriod.Daily to stringResource(R.string.today),
        ReportPeriod.Weekly to stringResource(R.string.last_7_days),
        ReportPeriod.Monthly to stringResource(R.string.last_30_days),
    )

    // The toggle choices come from the map keys, so the selectable periods and their labels always
    // match.
    val toggleBarOptions = options.keys.toList()

    Column(
        modifier = modifier
            .padding(bottom = 48.dp)
            .wrapContentHeight()
            .background(colorResource(R.color.backgroundLight))
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        YourActivity(
            navigateToMetricsClassesActivity = navigateToMetricsClassesActivity
        )
        Spacer(modifier = Modifier.height(7.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ToggleBar(
                toggleOptions = toggleBarOptions,
                selectedOption = selectedOption,
                modifier = Modifier.testTag("metrics_duration_selector"),
                toggleData = filterMetricsData
            )
            Spacer(modifier = Modifier.height(10.dp))
            // This is null only when selectedOption is not one of the three keys. In that case the
            // summary and charts are skipped, while the header and toggle still show.
            val durationText =options[selectedOption]
            if(durationText != null) {
                // The label is built once and copied into whichever charts are drawn, so it
                // replaces each chart's own timeInZonesLabel.
                val timeInZonesDurationText = stringResource(R.string.time_in_zones_duration, durationText)
                SummaryBar(
                    summaryDuration = durationText,
                    summary = metricsSummaryViewState.summaryBarViewState,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp)
                )
                Spacer(modifier = Modifier.height(10.dp))

                val totalRpmBarChartData = metricsSummaryViewState.totalRpmBarChartData
                val totalBpmBarChartData = metricsSummaryViewState.totalBpmBarChartData

                // If both are non-empty, RPM is drawn above BPM. If only RPM has data, it is drawn
                // alone. Any other case falls to the BPM branch.
                if (!totalRpmBarChartData.isEmpty() && !totalBpmBarChartData.isEmpty()) {
                    SummaryBarChart(
                        modifier = Modifier.testTag("rpm_bar_chart"),
                        metricsBarChartViewState =  totalRpmBarChartData.copy(timeInZonesLabel = timeInZonesDurationText),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    SummaryBarChart(
                        modifier = Modifier.testTag("bpm_bar_chart"),
                        metricsBarChartViewState = totalBpmBarChartData.copy(timeInZonesLabel = timeInZonesDurationText),
                    )
                } else if (!totalRpmBarChartData.isEmpty()) {
                    SummaryBarChart(
                        modifier = Modifier.testTag("rpm_bar_chart"),
                        metricsBarChartViewState =  totalRpmBarChartData.copy(timeInZonesLabel = timeInZonesDurationText),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                } else {
                    // This branch is also reached when both are empty, so an empty BPM chart is
                    // shown rather than nothing.
                    SummaryBarChart(
                        modifier = Modifier.testTag("bpm_bar_chart"),
                        metricsBarChartViewState = totalBpmBarChartData.copy(timeInZonesLabel = timeInZonesDurationText),
                    )
                }
            }
        }
    }
}
