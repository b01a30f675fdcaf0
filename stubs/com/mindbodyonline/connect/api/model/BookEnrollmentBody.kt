// Stand-in for Mindbody's Connect API enrollment booking body (not served by any registry), written from this app's callers.
package com.mindbodyonline.connect.api.model

class BookEnrollmentBody(
    val classScheduleId: String,
    val startDate: String?,
    val endDate: String?,
    val clientServiceId: String?,
)
