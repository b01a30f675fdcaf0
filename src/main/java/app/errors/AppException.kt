package app.errors

/** An API client error carrying the error type the server reported (written from this app's callers). */
class AppException(
    val errorType: String?,
    cause: Throwable?,
) : Exception(errorType, cause)
