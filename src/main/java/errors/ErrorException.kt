package errors

import feature.auth.model.LoginError2
import errors2.AppException

/**
 * Exception that carries the [LoginError2] describing the failure.
 *
 * @param error The [LoginError2] that is associated with this exception.
 * @param cause The original cause [Throwable]
 */
class ErrorException(
    val error: LoginError2,
    cause: Throwable? = null
) : AppException(cause = cause)
