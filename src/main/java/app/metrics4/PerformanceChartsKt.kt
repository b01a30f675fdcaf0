/*
 * Builds bar-chart view states for time spent in five heart-rate zones and five cadence zones,
 * either for a single workout or summed over a list of visits. The settings-based builders supply
 * zone thresholds, expanded colours and, for heart rate, labels and an illustration. The data
 * builders copy those states and fill in the zone times. Aggregates take their styling from the
 * first visit's settings only.
 */
package app.metrics4

import app.metrics5.MetricsBarChartViewState
import app.schedule.CadenceUnit
import app.util.expandShortHex
import com.weldaza.horizonfitnesscenter.R
import fitness.metrics.MetricsEntity
import fitness.metrics.MetricsSettingsEntity
import fitness.metrics.VisitMetricsEntity

fun MetricsEntity.toBpmChart(): MetricsBarChartViewState =
    settings.bpmChartOf().copy(
        data = listOf(
            details.zone0Time.toLong(),
            details.zone1Time.toLong(),
            details.zone2Time.toLong(),
            details.zone3Time.toLong(),
            details.zone4Time.toLong()
        )
    )

/**
 * Missing metrics or zone times add 0 to each sum. If the first visit lacks metrics or settings,
 * the BPM defaults are returned even when later visits have data.
 */
fun List<VisitMetricsEntity>.aggregateBpmChart() =
    firstOrNull()
        ?.metrics
        ?.settings
        ?.bpmChartOf()
        ?.copy(
            data = listOf(
                sumOf { it.metrics?.details?.zone0Time?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone1Time?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone2Time?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone3Time?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone4Time?.toLong() ?: 0 }
            )
        ) ?: MetricsBarChartViewState.bpmDefaults()

/**
 * Heart-rate thresholds and colours go into the fields named for cadence, the same fields the
 * cadence builder fills.
 */
fun MetricsSettingsEntity.bpmChartOf(): MetricsBarChartViewState =
    MetricsBarChartViewState(
        rpmZones = listOf(
            bpmZone0.toFloat(),
            bpmZone1.toFloat(),
            bpmZone2.toFloat(),
            bpmZone3.toFloat(),
            bpmZone4.toFloat()
        ),
        rpmZoneColors = listOf(
            zoneColor0.expandShortHex(),
            zoneColor1.expandShortHex(),
            zoneColor2.expandShortHex(),
            zoneColor3.expandShortHex(),
            zoneColor4.expandShortHex()
        ),
        graphLabel = R.string.bpm,
        graphLabelDescription = R.string.beats_per_minute,
        chartContentDescription = R.string.bpm_bar_chart_description,
        chartBarContentDescription = R.string.bpm_bar_chart_bar_description,
        graphType = CadenceUnit.BPM,
        emptyViewResource = R.drawable.ic_bpm_illustration
    )

/**
 * When all five cadence zone times are 0, data becomes an empty list rather than five zeros. The
 * heart-rate chart above keeps its zeros.
 */
fun MetricsEntity.toRpmChart(): MetricsBarChartViewState =
    settings.rpmChartOf().copy(
        data = listOf(
            details.zone0RpmTime.toLong(),
            details.zone1RpmTime.toLong(),
            details.zone2RpmTime.toLong(),
            details.zone3RpmTime.toLong(),
            details.zone4RpmTime.toLong()
        )
            .takeIf { zoneTimes -> zoneTimes.any { it != 0L } }
            .orEmpty()
    )


/**
 * Applies the same zeros-to-empty rule to the summed totals, so sums of 0, 0, 0, 0, 0 give empty
 * data. The fallback is a plain state with no cadence thresholds or colours.
 */
fun List<VisitMetricsEntity>.aggregateRpmChart(): MetricsBarChartViewState {
    return firstOrNull()
        ?.metrics
        ?.settings
        ?.rpmChartOf()
        ?.copy(
            data = listOf(
                sumOf { it.metrics?.details?.zone0RpmTime?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone1RpmTime?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone2RpmTime?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone3RpmTime?.toLong() ?: 0 },
                sumOf { it.metrics?.details?.zone4RpmTime?.toLong() ?: 0 }
            ).takeIf { zoneTimes -> zoneTimes.any { it != 0L } }
                .orEmpty()
        ) ?: MetricsBarChartViewState()
}

/**
 * Sets only thresholds and colours, so labels, unit and descriptions come from the state's
 * constructor defaults.
 */
fun MetricsSettingsEntity.rpmChartOf(): MetricsBarChartViewState {
    return MetricsBarChartViewState(
        rpmZones = listOf(
            rpmZone0.toFloat(),
            rpmZone1.toFloat(),
            rpmZone2.toFloat(),
            rpmZone3.toFloat(),
            rpmZone4.toFloat()
        ),
        rpmZoneColors = listOf(
            zoneColor0.expandShortHex(),
            zoneColor1.expandShortHex(),
            zoneColor2.expandShortHex(),
            zoneColor3.expandShortHex(),
            zoneColor4.expandShortHex()
        )
    )
}
