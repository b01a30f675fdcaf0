package app.error

/** A failed call to the studio's REST API; [details] tells what kind of failure it was. */
class ApiException(val details: Throwable) : Exception(details.message, details)
