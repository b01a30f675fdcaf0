/*
 * Maps visit metric records to ClassActivityViewState items for an agenda. Each record's start and
 * end strings are parsed with the ISO date-time formatter bound to the given zone, or to the
 * system zone when the zone is null. The parsed times drive the date, time and duration text.
 * Missing metric details become zero and a missing name becomes an empty string. The list is
 * sorted by compareDateTimes with its arguments swapped, which reverses whatever order that
 * function defines.
 */
package app.metrics4

import app.datetime.DateFormatters
import app.datetime.DurationFormatter
import app.util.compareDateTimes
import app.metrics5.ClassActivityViewState
import fitness.metrics.VisitMetricsEntity
import mapping2.formatDate
import mapping2.formatDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

fun List<VisitMetricsEntity>.toAgendaItems(currentZoneId: String?): List<ClassActivityViewState>{
    return map { visitMetrics ->
        val formatter = currentZoneId?.let { DateFormatters.getIsoDateTimeFormatter().withZone(ZoneId.of(currentZoneId)) } ?:  DateFormatters.getIsoDateTimeFormatter().withZone(
            ZoneId.systemDefault())
        // parse throws DateTimeParseException on a string the formatter cannot read, so one bad
        // record fails the whole conversion.
        val startDate = ZonedDateTime.parse(visitMetrics.startDateTime, formatter)
        val endDate = ZonedDateTime.parse(visitMetrics.endDateTime, formatter)
        // A null appointmentId becomes 0, so several visits without ids share classVisitId 0.
        ClassActivityViewState(
            classVisitId = visitMetrics.appointmentId ?: 0,
            className = visitMetrics.name ?: "",
            classDate = startDate.formatDate(),
            classTime = startDate.formatDateTime(),
            classDuration = DurationFormatter.formatClockDurationBetween(startDate, endDate),
            miles = visitMetrics.metrics?.details?.distance ?: 0.0,
            calories = visitMetrics.metrics?.details?.totalCalories ?: 0,
            averageBpm = visitMetrics.metrics?.details?.averageHeartRate ?: 0,
            maxBpm = visitMetrics.metrics?.details?.maxHeartRate ?: 0,
            points = visitMetrics.metrics?.details?.points ?: 0,
            startDateTime = startDate,
            siteId = visitMetrics.siteId,
            activityEntity = visitMetrics.activityEntity,
            averageWatts = visitMetrics.metrics?.details?.averageWATTS ?: 0.0,
            maxWatts = visitMetrics.metrics?.details?.maxWATTS ?: 0.0,
            classDurationDescription = DurationFormatter.formatDurationBetween(startDate, endDate, isDurationDescription = true)
        )
    }.sortedWith(Comparator { t2: ClassActivityViewState, t1: ClassActivityViewState ->
        compareDateTimes(t1.startDateTime, t2.startDateTime)
    })
}
