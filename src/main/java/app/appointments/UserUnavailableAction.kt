/*
 * Function object typed Nothing: every invocation throws UserUnavailableException with status 401.
 */
package app.appointments

import errors.UserUnavailableException

internal object UserUnavailableAction : () -> Nothing {
    override fun invoke(): Nothing = throw UserUnavailableException(401, "text/plain", "User was not available")
}
