// Stand-in for Mindbody's appointment booking request model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.mindbodyonline.domain.TimeRange

/** One appointment to book: the session type, the staff member, the time and the client's notes. */
class BookAppointmentModel(
    val sessionTypeId: Int,
    val staffId: Int,
    val timeRange: TimeRange,
    val notes: String,
)
