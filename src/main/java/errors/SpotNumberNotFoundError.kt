package errors

/** Pick-a-spot API error: the spot number is not in the room layout. */
object SpotNumberNotFoundError : Exception("The spot number is not in the room layout")
