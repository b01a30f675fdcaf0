package errors

/** Pick-a-spot API error: the class was not found. */
object ClassNotFoundError : Exception("The class was not found")
