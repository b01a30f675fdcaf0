package errors

/** The requested item does not exist. */
class NotFoundException(message: String) : Exception(message)
