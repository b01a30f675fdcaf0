/*
 * Request parameters with default values, so callers name only the fields they need.
 */
package visit

class FacilityRequest(
        val facilityExternalId: Long = 0,
        val clientId: String = "",
        val appointmentExternalIds: String? = null,
        val includeMetrics: Boolean = false,
        val forceRefresh: Boolean = false
)
