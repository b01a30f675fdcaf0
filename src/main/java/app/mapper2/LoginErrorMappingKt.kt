/*
 * Maps the type string of a remote login error onto a LoginError2 case. The two migration cases
 * carry the user's details, and anything unrecognized carries the detail text.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.LoginError
import app.model3.LoginError2

internal fun LoginError.toLoginErrorType(): LoginError2 {
    return when (type) {
        "unauthorized" -> LoginError2.LoginErrorAttempt(attemptCount = 0)
        "external-authentication-failure" -> LoginError2.LoginErrorAccountDisabled
        "account-locked" -> LoginError2.LoginErrorLockedOut
        "account-unverified" -> LoginError2.LoginErrorTimeout
        "migration-required" -> LoginError2.LoginErrorMigrationRequired(
            username = username.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            countryCode = countryCode.orEmpty()
        )
        "manual-migration-required" -> LoginError2.LoginErrorManualMigrationRequired(
            username = username.orEmpty(), firstName = firstName.orEmpty(), lastName = lastName.orEmpty(),
            countryCode = countryCode.orEmpty()
        )
        else -> LoginError2.LoginErrorUnknown(detail.orEmpty())
    }
}
