package errors

/** Pick-a-spot API error: the reservation was not found. */
object ReservationNotFoundError : Exception("The reservation was not found")
