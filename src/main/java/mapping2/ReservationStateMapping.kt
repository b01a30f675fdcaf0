/*
 * Maps a reservation status to an enrollment state. A waitlisted status carries its waitlist id
 * and position along, and statuses not matched explicitly become Enrolled.
 */
package mapping2

import app.home.EnrollmentState
import app.model3.ReservationStatus

fun ReservationStatus.toReservationState() =
    when (this) {
        is ReservationStatus.NotReserved -> EnrollmentState.NotEnrolled
        is ReservationStatus.Reserved -> EnrollmentState.Expired
        is ReservationStatus.Waitlisted -> EnrollmentState.Waitlisted(this.waitlistId, this.waitlistPosition)
        else -> EnrollmentState.Enrolled
    }
