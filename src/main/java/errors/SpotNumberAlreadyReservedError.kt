package errors

/** Pick-a-spot API error: the spot is already reserved. */
object SpotNumberAlreadyReservedError : Exception("The spot is already reserved")
