package com.weldaza.fma.feature.authentication.domain

// Outcome of checking a password against the account password rules.
sealed class PasswordValidationResult {
    object Valid : PasswordValidationResult()
    object TooShort : PasswordValidationResult()
    object MissingDigit : PasswordValidationResult()
    object Empty : PasswordValidationResult()
    object Blank : PasswordValidationResult()

    open class PasswordInvalid(val message: String) : PasswordValidationResult()

    // Password missing.
    object GenericValidationError : PasswordInvalid("A password is required.")

    // Not enough characters.
    object UppercaseValidationError : PasswordInvalid(
        "Password must be at least ${PASSWORD_MIN_LENGTH} characters long."
    )

    // No uppercase letter.
    object LowercaseValidationError : PasswordInvalid("Password must contain at least one uppercase letter.")

    // No lowercase letter.
    object DigitValidationError : PasswordInvalid("Password must contain at least one lowercase letter.")

    // No digit or special character.
    object SymbolValidationError : PasswordInvalid("Password must contain a numeric or special character.")

    companion object {
        const val PASSWORD_MIN_LENGTH = 8
    }
}
