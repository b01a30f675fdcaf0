package app.fenrarex.error

/** Failure of a virtual wellness API operation. */
class ApiException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
