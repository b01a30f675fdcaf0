// Stand-in for Mindbody's appointment booking response model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.apiModels

/** The booked appointments (by key), the appointment requests, and any error messages of a booking. */
class AppointmentBookedResponse(
    val errorMessages: List<String> = emptyList(),
    val appointments: Map<String, RestAppointment>? = null,
    val requests: List<RestAppointment>? = null,
)
