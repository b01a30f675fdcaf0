/*
 * Builds daily, weekly and monthly summary view states from a list of visit metrics. Visits are
 * bucketed by their UTC end date. Each bucket is either reduced to calorie totals and aggregated
 * zone charts or, when empty, replaced by a default state whose chart styling comes from the first
 * visit's settings.
 */
package app.metrics4

import app.datetime.DateFormatters
import app.metrics5.MetricsBarChartViewState
import app.metrics5.MetricsSummaryBarViewState
import app.metrics5.MetricsSummaryViewState
import app.schedule.ReportPeriod
import fitness.metrics.VisitMetricsEntity
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

fun Map<ReportPeriod, List<VisitMetricsEntity>>.summariesOrDefault(
    emptyMetricsSummaryViewState: MetricsSummaryViewState
): Map<ReportPeriod, MetricsSummaryViewState> =
    map { (period, summaries) ->
        period to if (summaries.isEmpty()) {
            emptyMetricsSummaryViewState
        } else {
            summaries.toSummaryViewState()
        }
    }.toMap()

/**
 * An empty list returns an empty map. Otherwise Monthly receives the whole list with no date
 * filtering.
 */
fun List<VisitMetricsEntity>.summariesByRange(): Map<ReportPeriod, MetricsSummaryViewState> {
    val dailySummaries = mutableListOf<VisitMetricsEntity>()
    val weeklySummaries = mutableListOf<VisitMetricsEntity>()
    val today = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
    // The week window starts six days before the current instant, not at midnight, so a visit that
    // ended earlier in the day six days ago falls outside it.
    val startDateOfWeek = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC).minusDays(6)

    this.forEach {
        // A malformed end time makes the parse throw, which aborts the whole summary.
        val endDateTime = ZonedDateTime.parse(
            it.endDateTime,
            DateFormatters.getIsoDateTimeFormatter().withZone(ZoneId.of("UTC"))
        )
        // Today's visits go into both the daily and weekly lists. Other visits count as weekly
        // only when they end at or after the week start.
        if (endDateTime.toLocalDate() == today.toLocalDate()) {
            dailySummaries.add(it)
            weeklySummaries.add(it)
        } else if (!endDateTime.isBefore(startDateOfWeek)) {
            weeklySummaries.add(it)
        }
    }

    return this.firstOrNull()?.let {
        mapOf(
            ReportPeriod.Daily to dailySummaries,
            ReportPeriod.Weekly to weeklySummaries,
            ReportPeriod.Monthly to this@summariesByRange
        ).summariesOrDefault(
            summaryFor(it)
        )
    } ?: mapOf()
}

/**
 * A null visit, metrics or settings yields default charts: a plain state for cadence and the BPM
 * defaults for heart rate.
 */
fun summaryFor(visit: VisitMetricsEntity?): MetricsSummaryViewState {
    val settings = visit?.metrics?.settings
    return MetricsSummaryViewState(
        totalRpmBarChartData = settings?.rpmChartOf() ?: MetricsBarChartViewState(),
        totalBpmBarChartData = settings?.bpmChartOf() ?: MetricsBarChartViewState.bpmDefaults()
    )
}

fun List<VisitMetricsEntity>.toSummaryViewState(): MetricsSummaryViewState =
    MetricsSummaryViewState(
        summaryBarViewState = this.toSummaryStats(),
        totalRpmBarChartData = aggregateRpmChart(),
        totalBpmBarChartData = aggregateBpmChart()
    )

fun List<VisitMetricsEntity>.toSummaryStats() =
    if (isEmpty()) {
        MetricsSummaryBarViewState()
    } else {
        val totalCalories = this.sumOf { it.metrics?.details?.totalCalories ?: 0 }
        val numberOfWorkouts = this.size
        // Integer division truncates, so 1000 calories over 3 workouts gives 333. Visits without
        // calories add 0 to the total but still count as workouts.
        val averageCalories = totalCalories / numberOfWorkouts
        val highestCalories = this.maxOfOrNull { it.metrics?.details?.totalCalories ?: 0 } ?: 0
        MetricsSummaryBarViewState(
            totalNumberOfWorkouts = numberOfWorkouts,
            totalCalories = totalCalories,
            averageCalories = averageCalories,
            highestCalorie = highestCalories
        )
    }
