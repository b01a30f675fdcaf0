/*
 * Immutable state for a heart-rate line chart: samples, zone bounds and zone colors, plus max,
 * average and string resources, defaulting to an empty BPM chart.
 */
package app.metrics5

import androidx.annotation.StringRes
import app.schedule.CadenceUnit
import com.weldaza.horizonfitnesscenter.R

data class HeartRateLineChartViewState(
    val heartRateBreakdown: List<Int> = emptyList(),
    val heartRateZones: List<Float> = emptyList(),
    val heartRateZoneColors: List<String> = emptyList(),
    val maxHeartRate: Int = 0,
    val avgHeartRate: Int = 0,
    @StringRes val graphLabel: Int = R.string.bpm,
    @StringRes val graphLabelDescription: Int = R.string.beats_per_minute,
    val graphType: CadenceUnit = CadenceUnit.BPM,
    @StringRes val graphDescriptionResource: Int = R.string.bpm_line_chart_description,
) {
    /**
     * True if any one of the three lists is empty, so the default state counts as empty; max and
     * average play no part.
     */
    val isEmpty: Boolean
        get() = heartRateBreakdown.isEmpty() || heartRateZones.isEmpty() || heartRateZoneColors.isEmpty()
}
