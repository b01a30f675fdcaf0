/*
 * Enrollment status of a visit; only the waitlisted case carries data, its waitlist id and
 * position.
 */
package app.home

sealed class EnrollmentState {
    object Unknown: EnrollmentState()
    object NotEnrolled: EnrollmentState()
    object Enrolled: EnrollmentState()
    data class Waitlisted(val waitlistId: Long, val waitlistPosition: Int): EnrollmentState()
    object Expired: EnrollmentState()
}
