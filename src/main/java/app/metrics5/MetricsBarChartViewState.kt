/*
 * Holds what a cadence bar chart shows: the series, zone thresholds with their colours, string and
 * drawable resources, and the unit. The constructor defaults describe an RPM chart. bpmDefaults
 * changes only the labels, descriptions, unit and empty illustration for BPM, leaving data and
 * zones empty to be filled later.
 */
package app.metrics5

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.schedule.CadenceUnit
import com.weldaza.horizonfitnesscenter.R

data class MetricsBarChartViewState(
        val data: List<Long> = emptyList(),
        val rpmZones: List<Float> = emptyList(),
        val rpmZoneColors: List<String> = emptyList(),
        @StringRes val graphLabel: Int = R.string.rpm,
        @StringRes val graphLabelDescription: Int = R.string.revolutions_per_minute,
        @StringRes val chartContentDescription: Int = R.string.rpm_bar_chart_description,
        @StringRes val chartBarContentDescription: Int = R.string.bar_chart_bar_description,
        val graphType: CadenceUnit = CadenceUnit.RPM,
        val timeInZonesLabel: String? = null,
        @DrawableRes val emptyViewResource: Int = R.drawable.ic_rpm_illustration
) {

    companion object Factory {
        fun bpmDefaults(): MetricsBarChartViewState {
            return MetricsBarChartViewState(
                graphLabel = R.string.bpm,
                graphLabelDescription = R.string.beats_per_minute,
                chartContentDescription = R.string.bpm_bar_chart_description,
                chartBarContentDescription = R.string.bpm_bar_chart_bar_description,
                graphType = CadenceUnit.BPM,
                emptyViewResource = R.drawable.ic_bpm_illustration
            )
        }
    }

    /** True when any list is empty or every data point is zero. */
    fun isEmpty(): Boolean {
        // The checks stop at the first true one. With non-empty zones and colours, data [0, 0, 3]
        // has 2 zeros against size 3, so it is not empty, while [0, 0] gives 2 == 2 and is.
        return data.isEmpty() || rpmZones.isEmpty() || rpmZoneColors.isEmpty() || data.size == data.count { it == 0L }
    }
}
