package app.errors

/** An API call refused by the server (e.g. content behind a paywall); [cause] is the HTTP error. */
class ApiError(cause: Throwable) : Exception(cause.message, cause)
