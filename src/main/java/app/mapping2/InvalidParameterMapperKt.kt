/*
 * Maps one invalid parameter reported by the server to a registration error, choosing by field
 * name and then, for Email, CountryCode and Password, by phrases in the reason; a null reason is
 * treated as empty.
 */
package app.mapping2

import com.weldaza.fma.core.data.remote.model.InvalidParameter
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import feature.auth.model.RegistrationError

internal fun InvalidParameter.toValidationError(): RegistrationError {
    // Names must match exactly, with case, and any other name becomes UnknownError carrying the
    // reason as its message.
    return when (name) {
        "Email" -> {
            // Phrase tests are case-sensitive: "Required" does not match, so such a reason falls
            // to EmailTaken.
            if (reason.orEmpty().contains("required")) {
                RegistrationError.PasswordMissing
            } else {
                RegistrationError.EmailTaken
            }
        }
        "CountryCode" -> {
            if (reason.orEmpty().contains("required")) {
                RegistrationError.Offline
            } else {
                RegistrationError.Timeout
            }
        }
        "Password" -> {
            // The checks run from top to bottom and the first match wins, so a reason that holds
            // both "required" and "must be at least" gives GenericValidationError.
            when {
                reason.orEmpty().contains("required") -> {
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.GenericValidationError
                    )
                }
                reason.orEmpty().contains("numeric or special character") -> {
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.SymbolValidationError
                    )
                }
                reason.orEmpty().contains("must be at least") -> {
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.UppercaseValidationError
                    )
                }
                reason.orEmpty().contains("at least one lowercase") -> {
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.DigitValidationError
                    )
                }
                reason.orEmpty().contains("least one uppercase") -> {
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.LowercaseValidationError
                    )
                }
                else -> {
                    // Any other password reason is kept word for word as the message.
                    RegistrationError.PasswordInvalid(
                        PasswordValidationResult.PasswordInvalid(
                            message = reason.orEmpty()
                        )
                    )
                }
            }
        }
        "LastName" -> RegistrationError.NetworkFailure
        "FirstName" -> RegistrationError.Cancelled
        else -> RegistrationError.UnknownError(message = reason.orEmpty())
    }
}
