/*
 * Registration failure cases: password problems, a taken email, network, timeout and offline
 * conditions, cancellation, and an unknown error carrying its message.
 */
package feature.auth.model

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult

sealed class RegistrationError {

    data class PasswordInvalid(val result: PasswordValidationResult) : RegistrationError()

    object PasswordMissing : RegistrationError()

    object EmailTaken : RegistrationError()

    object NetworkFailure : RegistrationError()

    object Cancelled : RegistrationError()

    object Timeout : RegistrationError()

    object Offline : RegistrationError()

    data class UnknownError(val message: String) : RegistrationError()
}
