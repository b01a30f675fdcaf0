// Stand-in for Mindbody's enrollment schedule model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import java.util.Date

/** One scheduled session of an enrollment, with the dates of its first and last occurrence. */
class EnrollmentSchedule(
    val branchBookingName: String,
    val firstDate: Date?,
    val lastDate: Date?,
    val classInstanceId: String? = null,
)
