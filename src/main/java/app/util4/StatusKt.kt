/*
 * Reports whether a visit's class booking is on a waitlist.
 */
package app.util4

import app.model3.BookingDetails
import app.model3.VisitEntity
import app.model3.WaitlistStatus

fun VisitEntity.isReady(): Boolean {
    // Booking details that are not a class booking throw IllegalStateException rather than
    // returning false.
    val classBooking = details as? BookingDetails.ClassBooking ?: throw IllegalStateException()
    return classBooking.classDetails.waitlisting is WaitlistStatus.Waitlist
}
