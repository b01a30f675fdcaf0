/*
 * Builds the three cancellation parameter objects from a visit; each puts the location's site id,
 * as a string, into appointmentType, and the appointment and class variants both use the visit id.
 */
package app.mapper

import app.logout.CancelAppointmentParam
import app.logout.CancelClassParam
import app.logout.CancelWaitlistParam
import app.model3.BookingDetails
import app.model3.VisitEntity
import app.model3.WaitlistStatus

internal fun VisitEntity.toOrderSummary(): CancelAppointmentParam =
    CancelAppointmentParam(
        appointmentId = siteVisitId,
        appointmentType = location.siteId.toString()
    )

internal fun VisitEntity.toCustomerInfo(): CancelClassParam =
    CancelClassParam(
        appointmentType = location.siteId.toString(),
        classId = siteVisitId
    )

internal fun VisitEntity.toTransactionInfo(): CancelWaitlistParam {
    // Only a waitlisted class booking yields a waitlist entry id; any other details or waitlist
    // state throws IllegalStateException without a message.
    val classBooking = this.details as? BookingDetails.ClassBooking ?: throw IllegalStateException()
    val waitlist = classBooking.classDetails.waitlisting as? WaitlistStatus.Waitlist ?: throw IllegalStateException()

    return CancelWaitlistParam(
        waitlistEntryId = waitlist.entity.id,
        appointmentType = location.siteId.toString()
    )
}
