// Stand-in for the studio's backend (which can't be had): the performance metrics service, answered from the
// studio's MetricsData.
package studio

import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes (the metrics service's base URL is root + "performance-metrics/v2/", see service.ServiceUrl), or null for a
 * request that isn't one of them:
 * - GET /performance-metrics/v2/profile/{clientId}/appointments/metrics?facilityExternalId&appointmentExternalIds
 *       &StartDate&endDate&pageSize&pageIndex  (a page of AppointmentWithMetrics, newest first, with zone settings)
 * - GET /performance-metrics/v2/profile/{clientId}/appointment/{appointmentId}/metrics?facilityExternalId
 *       (MetricsResponse: details and zone settings)
 */
fun metricsRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }
    if (request.method != "GET" || s.size < 6 || s.subList(0, 3) != listOf("performance-metrics", "v2", "profile")) {
        return null
    }
    val metrics = studio.metrics
    val results = metrics.resultsOf(s[3], url.queryParameter("facilityExternalId")?.toIntOrNull() ?: -1)
    return when {
        s.size == 6 && s[4] == "appointments" && s[5] == "metrics" -> metricsJson(page(results, url).map { result ->
            mapOf(
                "activityTypeId" to result.activityTypeId, "activityTypeName" to result.activityTypeName,
                "appointmentId" to result.appointmentId, "externalId" to result.classInstanceId.toString(), "lastModifiedDateTime" to local.format(result.end),
                "startDateTime" to local.format(result.start), "endDateTime" to local.format(result.end),
                "staffId" to result.staff.id, "staffName" to "${result.staff.firstName} ${result.staff.lastName}",
                "name" to result.className, "isBooked" to true,
                "metrics" to mapOf("details" to mapOf(
                    "avgHeartRate" to result.averageHeartRate, "maxHeartRate" to result.maxHeartRate,
                    "totalCalories" to result.calories, "points" to result.points, "distance" to result.distanceMiles,
                    "watt" to result.averageWatts.toInt(), "maxWatt" to result.maxWatts.toInt(),
                ).plus(result.zoneSeconds(metrics.zoneStarts).mapIndexed { i, sec -> "zone${i + 1}HeartRate" to sec }),
                    "settings" to settings(metrics)),
            )
        })
        s.size == 7 && s[4] == "appointment" && s[6] == "metrics" -> {
            val result = results.find { it.appointmentId.toString() == s[5] }
                ?: return metricsJson(mapOf("Message" to "No metrics for appointment ${s[5]}"), 404)
            metricsJson(mapOf("details" to details(result, metrics), "settings" to settings(metrics)))
        }
        else -> null
    }
}

private val gson = GsonBuilder().serializeNulls().create()
private val local = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

private fun metricsJson(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

/** The results of the asked classes (all without appointmentExternalIds) between the dates, newest first, paged. */
private fun page(results: List<WorkoutResult>, url: HttpUrl): List<WorkoutResult> {
    val ids = url.queryParameter("appointmentExternalIds")?.split(",")?.filter { it.isNotBlank() }.orEmpty()
    val from = url.queryParameter("StartDate")?.take(10)?.let(LocalDate::parse)
    val to = url.queryParameter("endDate")?.take(10)?.let(LocalDate::parse)
    val size = url.queryParameter("pageSize")?.toIntOrNull() ?: 30
    val index = url.queryParameter("pageIndex")?.toIntOrNull() ?: 1
    return results.filter { ids.isEmpty() || it.classInstanceId.toString() in ids }
        .filter { from == null || !it.start.toLocalDate().isBefore(from) }
        .filter { to == null || !it.start.toLocalDate().isAfter(to) }
        .sortedByDescending { it.start }
        .drop((index - 1) * size).take(size)
}

private fun details(result: WorkoutResult, metrics: MetricsData): Map<String, Any> = mapOf(
    "APPOINTMENTID" to result.appointmentId, "EXTERNALID" to result.classInstanceId.toString(), "CHECKEDIN" to true,
    "AVGHEARTRATE" to result.averageHeartRate, "MAXHEARTRATE" to result.maxHeartRate,
    "MINHEARTRATE" to result.heartRates.min(), "HEARTRATEBREAKDOWN" to result.heartRates.map { it.toString() },
    "TOTALCALORIES" to result.calories, "POINTS" to result.points, "DISTANCE" to result.distanceMiles,
    "AVERAGEWATTS" to result.averageWatts, "MAXWATTS" to result.maxWatts,
) + result.zoneSeconds(metrics.zoneStarts).mapIndexed { i, sec -> "ZONE${i}TIME" to sec }

private fun settings(metrics: MetricsData): Map<String, Any> =
    metrics.zoneStarts.mapIndexed { i, start -> "HRZONE${i}START" to start }.toMap() +
        metrics.zoneColors.mapIndexed { i, color -> "COLORZONE$i" to color }
