package app.booking.request

import java.util.Date

/** What the user asks to book: a session type with a staff member at a location, for a time range. */
data class AppointmentBookingRequest(
    val sessionTypeId: String,
    val staffId: String,
    val locationId: String,
    val startTime: Date,
    val endTime: Date,
    val notes: String,
)
