/*
 * Holds the filters for an appointments query and turns them into string query parameters; the
 * page index is passed per call, so one request can be reused to walk through pages.
 */
package app.metrics2

data class AppointmentsWithMetricsRequest(
    val facilityExternalId: Long,
    val appointmentExternalIds: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val usingProfileExternalId: Boolean = true,
    val includeMetrics: Boolean = false,
    val pageSize: Int = 30
) {
    // Builds the query parameters, leaving out entries whose value is empty
    fun toQueryMap(pageIndex: Int = 1): Map<String, String> {
        val baseMap = mapOf<String, String>(
            "facilityExternalId" to facilityExternalId.toString(),
            "appointmentExternalIds" to appointmentExternalIds,
            "StartDate" to startDate,
            "endDate" to endDate,
            "usingProfileExternalId" to usingProfileExternalId.toString(),
            "includeMetrics" to includeMetrics.toString(),
            "pageSize" to pageSize.toString(),
            "pageIndex" to pageIndex.toString()
        )
        // Only the three string fields can be empty here, so with all defaults and
        // facilityExternalId 5 the map keeps five entries, pageIndex 1 included.
        return baseMap.filter { (_, value) -> value.isNotEmpty() }
    }

    companion object
}
