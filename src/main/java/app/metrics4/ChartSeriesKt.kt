/*
 * Turns one workout's metrics into line-chart view states, one for the heart-rate breakdown and
 * one for the cadence breakdown, and both use the same heart-rate chart state type. Each rounds
 * the breakdown samples to whole numbers. It then builds zone thresholds that start with -1 and
 * drop zero values, and pairs them with five expanded zone colours from the same settings.
 */
package app.metrics4

import app.metrics5.HeartRateLineChartViewState
import app.schedule.CadenceUnit
import app.util.expandShortHex
import com.weldaza.horizonfitnesscenter.R
import fitness.metrics.MetricsEntity
import kotlin.math.roundToInt

fun MetricsEntity.toBpmLineChart(): HeartRateLineChartViewState {
    val heartRateBreakdown = details.heartRateBreakdown.map { it.toFloat().roundToInt() }
    val data = settings.let {
        // The -1 floor opens a first band below any reading. Zero thresholds are filtered out, so
        // zones 100, 120, 0, 150, 170 give -1, 100, 120, 150, 170, while the colour list below
        // always keeps five entries.
        listOf(
            -1f,
            it.bpmZone0.toFloat(),
            it.bpmZone1.toFloat(),
            it.bpmZone2.toFloat(),
            it.bpmZone3.toFloat(),
            it.bpmZone4.toFloat()
        )
            .filter { it != 0f }
    }
    val colors = settings.let {
        listOf(
            it.zoneColor0.expandShortHex(),
            it.zoneColor1.expandShortHex(),
            it.zoneColor2.expandShortHex(),
            it.zoneColor3.expandShortHex(),
            it.zoneColor4.expandShortHex()
        )
    }

    return HeartRateLineChartViewState(
        heartRateBreakdown = heartRateBreakdown,
        heartRateZones = data,
        heartRateZoneColors = colors,
        maxHeartRate = details.maxHeartRate,
        avgHeartRate = details.averageHeartRate
    )
}

/**
 * Unlike the heart-rate builder, this one computes max and average from the rounded samples and
 * sets cadence labels, unit and description on the shared state type.
 */
fun MetricsEntity.toRpmLineChart(): HeartRateLineChartViewState {
    val rpmBreakdown = details.rpmBreakdown.map { it.toFloat().roundToInt() }
    val rpmZones = settings.let {
        listOf(
            -1f,
            it.rpmZone0.toFloat(),
            it.rpmZone1.toFloat(),
            it.rpmZone2.toFloat(),
            it.rpmZone3.toFloat(),
            it.rpmZone4.toFloat()
        )
            .filter { it != 0f }
    }
    val colors = settings.let {
        listOf(
            it.zoneColor0.expandShortHex(),
            it.zoneColor1.expandShortHex(),
            it.zoneColor2.expandShortHex(),
            it.zoneColor3.expandShortHex(),
            it.zoneColor4.expandShortHex()
        )
    }

    // Averages the already rounded samples and rounds again, so 60 and 71 give 65.5 and then 66.
    // An empty breakdown gives 0, and so does the max below.
    val avgRpm = if (rpmBreakdown.isNotEmpty()) rpmBreakdown.average().roundToInt() else 0
    val maxRpm = rpmBreakdown.maxOrNull() ?: 0

    return HeartRateLineChartViewState(
        heartRateBreakdown = rpmBreakdown,
        heartRateZones = rpmZones,
        heartRateZoneColors = colors,
        maxHeartRate = maxRpm,
        avgHeartRate = avgRpm,
        graphLabel = R.string.rpm,
        graphLabelDescription = R.string.revolutions_per_minute,
        graphType = CadenceUnit.RPM,
        graphDescriptionResource = R.string.rpm_line_chart_description
    )
}
