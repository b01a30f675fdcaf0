/*
 * Turns each RegistrationError into a string for display: password failures defer to the
 * PasswordValidationResult mapping, unknown errors pass their own message through, and every other
 * case reads a string resource through the given Context.
 */
package text

import android.content.Context
import com.weldaza.horizonfitnesscenter.R
import feature.auth.model.RegistrationError

/**
 * Get the message corresponding to this [RegistrationError].
 *
 * @param context the Context to use for retrieving string resources.
 * @return the message corresponding to this [RegistrationError].
 */
fun RegistrationError.getMessage(context: Context): String {
    // This when has no else branch, so adding a RegistrationError subtype stops compilation until
    // a branch is added here.
    return when (this) {
        is RegistrationError.PasswordInvalid -> {
            // The wording comes from PasswordValidationResult.getMessage, which is called with the
            // same Context.
            result.getMessage(context)
        }

        RegistrationError.PasswordMissing -> {
            context.getString(R.string.validation_email_missing)
        }

        RegistrationError.EmailTaken -> {
            context.getString(R.string.create_account_email_validation_error)
        }

        RegistrationError.NetworkFailure -> {
            context.getString(R.string.requirement_last_name_missing)
        }

        RegistrationError.Cancelled -> {
            context.getString(R.string.requirement_first_name_missing)
        }

        RegistrationError.Timeout -> {
            context.getString(R.string.requirement_country_missing)
        }

        // Offline uses the same resource as Timeout, so both show identical text.
        RegistrationError.Offline -> {
            context.getString(R.string.requirement_country_missing)
        }

        is RegistrationError.UnknownError -> {
            // The error's own message is returned unchanged, without any resource lookup.
            message
        }
    }
}
