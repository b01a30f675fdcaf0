package errors

/** A required value was not available. */
class NoValueFoundException(message: String) : Exception(message)
