package app.metrics2

data class PerformanceMetricsRequest(
    val facilityExternalId: Long,
    val usingProfileExternalId: Boolean,
) {
    // Builds the query parameters, leaving out entries whose value is empty
    fun toQueryMap(): Map<String, String> {
        val baseMap = mapOf<String, String>(
            "facilityExternalId" to facilityExternalId.toString(),
            "usingProfileExternalId" to usingProfileExternalId.toString()
        )
        return baseMap.filter { (_, value) -> value.isNotEmpty() }
    }

    companion object
}
