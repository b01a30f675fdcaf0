package app.error

/** The API answered with a body that could not be read as the expected response. */
class UnexpectedResponseDetails(val body: String?, error: Throwable?) :
    Exception("Unexpected response: $body", error)
