/*
 * Closed set of reservation states, where Waitlisted, unlike BookabilityStatus.Waitlisted, exposes
 * both its waitlistId and its position.
 */
package app.model3

sealed class ReservationStatus {
    object NotReserved : ReservationStatus()
    object Reserved : ReservationStatus()
    object Cancelled : ReservationStatus()
    data class Waitlisted(
        val waitlistId: Long,
        val waitlistPosition: Int
    ) : ReservationStatus()
}
