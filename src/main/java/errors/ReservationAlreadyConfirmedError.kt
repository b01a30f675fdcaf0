package errors

/** Pick-a-spot API error: the reservation has already been confirmed. */
object ReservationAlreadyConfirmedError : Exception("The reservation has already been confirmed")
