package errors

/** Pick-a-spot API error: the reservation has expired. */
object ReservationExpiredError : Exception("The reservation has expired")
