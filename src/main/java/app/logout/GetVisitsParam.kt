package app.logout

import app.model.entity.BookingTimeframe

/** Options for loading the user's visits: which kinds, which direction in time and how many. */
data class GetVisitsParam(
    val limit: Int? = null,
    val page: Int? = null,
    val includeWaitlist: Boolean? = null,
    val includeEnrollments: Boolean? = null,
    val includeAppointments: Boolean? = null,
    val includeClasses: Boolean? = null,
    val includeTotalCount: Boolean? = null,
    val dateRangeDefault: Int? = null,
    val promotedOnly: Boolean? = null,
    val showAccountWalk: Boolean? = null,
    val showAllFamilyVisits: Boolean? = null,
    val showClientInfo: Boolean? = null,
    val bookingTimeframe: BookingTimeframe? = null,
    val direction: BookingTimeframe? = bookingTimeframe,
) {
    val pageSize: Int? get() = limit
}
