package errors

/** An image request's picture could not be loaded. */
class LoadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
