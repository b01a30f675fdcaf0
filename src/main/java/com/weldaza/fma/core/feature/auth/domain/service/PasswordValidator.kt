/*
 * Checks a password with a series of independent tests, so one password can add several results to
 * the list. Null or empty input returns at once with a single generic result.
 */
package com.weldaza.fma.core.feature.auth.domain.service

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult

// Checks a password against the account rules; returns every rule it breaks (empty when valid).
class PasswordValidator {

    fun validate(password: String?): List<PasswordValidationResult> {
        // Returns before the other checks run, so the list holds only GenericValidationError.
        if (password.isNullOrEmpty()) return listOf(PasswordValidationResult.GenericValidationError)
        val errors = mutableListOf<PasswordValidationResult>()
        if (password.length < PasswordValidationResult.PASSWORD_MIN_LENGTH) {
            errors.add(PasswordValidationResult.UppercaseValidationError)
        }
        // isUpperCase and isLowerCase are Unicode-aware, so "ÉTÉ" counts as having uppercase
        // letters.
        if (password.none { it.isUpperCase() }) {
            errors.add(PasswordValidationResult.LowercaseValidationError)
        }
        if (password.none { it.isLowerCase() }) {
            errors.add(PasswordValidationResult.DigitValidationError)
        }
        // A password of letters only, such as "Password", adds this result. One with a digit or
        // symbol, such as "Passw0rd", does not.
        if (password.all { it.isLetter() }) {
            errors.add(PasswordValidationResult.SymbolValidationError)
        }
        return errors
    }
}
