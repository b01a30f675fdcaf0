package app.auth.error

import java.io.IOException

/** A failed token request; [statusCode] is the HTTP status when the server answered. */
class AuthException(
    message: String?,
    val statusCode: Int? = null,
    cause: Throwable? = null,
) : IOException(message, cause)
