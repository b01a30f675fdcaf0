/*
 * Checks one email string, returning null when it passes, and throws IllegalArgumentException when
 * handed null instead of a string.
 */
package app.auth.identity

import app.model3.Transformer2
import androidx.core.util.PatternsCompat
import feature.auth.model.RegistrationError

class EmailValidator : Transformer2<String?, RegistrationError?> {
    override fun invoke(param: String?) =
        requireNotNull(param) { "Missing email param argument" }.run {
            // Blankness is tested first, so blank input never reaches the pattern match.
            when {
                isBlank() -> RegistrationError.PasswordMissing
                !PatternsCompat.EMAIL_ADDRESS.matcher(this).matches() -> RegistrationError.EmailTaken
                else -> null
            }
        }
}
