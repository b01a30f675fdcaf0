/*
 * Converts fitness metric entities into presentation view states: one function merges a visit's
 * measured details with caller-supplied class info into a class activity state, and another builds
 * bar and line chart states for each metric type.
 */
package app.metrics4

import app.metrics5.ClassActivityViewState
import app.metrics5.MetricsDetailsGraphViewState
import com.weldaza.fma.feature.performancemetrics.presentation.MetricType
import fitness.metrics.ActivityEntity
import fitness.metrics.MetricsDetailsEntity
import fitness.metrics.MetricsEntity

fun MetricsDetailsEntity.toClassActivity(
    siteId: Long,
    visitId: Long,
    className: String,
    classDate: String,
    classTime: String,
    classDuration: String,
    classDurationDescription: String,
    activityEntity: ActivityEntity?
): ClassActivityViewState {
    // Measured values (distance, calories, heart rate, points, watts) come from the entity, while
    // labels and ids come from the parameters; the unnamed null fills whichever parameter sits at
    // that position.
    return ClassActivityViewState(
        classVisitId = visitId,
        className = className,
        classDate = classDate,
        classTime = classTime,
        classDuration = classDuration,
        miles = distance,
        calories = totalCalories,
        averageBpm = averageHeartRate,
        maxBpm = maxHeartRate,
        points = points,
        null,
        siteId = siteId,
        activityEntity = activityEntity,
        averageWatts = averageWATTS,
        maxWatts = maxWATTS,
        classDurationDescription = classDurationDescription
    )
}

@Suppress("MaxLineLength")
fun MetricsEntity.toMetricsByType(): Map<MetricType, MetricsDetailsGraphViewState> {
    // Only RPM and BPM are keys here, so a lookup for any other metric type returns null.
    return mapOf(
        MetricType.RPM to MetricsDetailsGraphViewState(
            metricsBarChartViewState = toRpmChart(),
            metricsLineChartViewState = toRpmLineChart()
        ),
        MetricType.BPM to MetricsDetailsGraphViewState(
            metricsBarChartViewState = toBpmChart(),
            metricsLineChartViewState = toBpmLineChart()
        )
    )
}
