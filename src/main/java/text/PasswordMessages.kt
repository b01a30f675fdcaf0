package text

import android.content.Context
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.horizonfitnesscenter.R

/**
 * Get the message corresponding to this [PasswordValidationResult].
 *
 * @param context the Context to use for retrieving string resources.
 * @return the message corresponding to this [PasswordValidationResult].
 */
fun PasswordValidationResult.getMessage(context: Context): String {
    return when (this) {
        PasswordValidationResult.Valid -> {
            context.getString(R.string.does_not_meet_requirements)
        }

        PasswordValidationResult.TooShort -> {
            context.getString(R.string.does_not_meet_requirements)
        }

        PasswordValidationResult.MissingDigit -> {
            context.getString(R.string.does_not_meet_requirements)
        }

        PasswordValidationResult.Empty -> {
            context.getString(R.string.does_not_meet_requirements)
        }

        PasswordValidationResult.Blank -> {
            context.getString(R.string.does_not_meet_requirements)
        }

        is PasswordValidationResult.PasswordInvalid -> {
            message
        }
    }
}
