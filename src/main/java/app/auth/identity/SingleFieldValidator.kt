/*
 * Validates one edited account field at a time by dispatching on the AccountField subtype. It
 * returns that field's errors, or an empty list for null. Each public check wraps a private
 * single-error helper in listOfNotNull, so names, email and country give zero or one error, while
 * password gives one PasswordInvalid per validator result. Unlike RegistrationFormValidator, the
 * name checks take non-null strings, and the country check fails only on null, not on blank.
 */
package app.auth.identity

import androidx.annotation.VisibleForTesting
import androidx.core.util.PatternsCompat
import app.account.signup.AccountField
import app.model3.Transformer2
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import feature.auth.model.RegistrationError

class SingleFieldValidator(private val passwordValidator: PasswordValidator) :
    Transformer2<AccountField?, List<RegistrationError>> {
    override fun invoke(param: AccountField?) = when (param) {
        is AccountField.FirstName -> firstNameErrors(param)
        is AccountField.LastName -> lastNameErrors(param)
        is AccountField.Country2 -> countryErrors(param)
        is AccountField.Email -> emailErrors(param)
        is AccountField.Password -> passwordErrors(param)
        // A null field gives no errors instead of throwing.
        null -> emptyList()
    }

    /**
     * The elvis lets blankness win, so input such as "   " gives just [PasswordMissing] and never
     * both errors. Only non-blank input is matched against the pattern.
     */
    private fun emailErrors(input: String) =
        listOfNotNull(
            RegistrationError.PasswordMissing.takeIf { input.isBlank() } ?:
            RegistrationError.EmailTaken.takeIf {
                !PatternsCompat.EMAIL_ADDRESS.matcher(input).matches()
            }
        )

    @VisibleForTesting
    fun emailErrors(param: AccountField.Email) = emailErrors(param.email)

    private fun firstNameError(firstName: String) =
        RegistrationError.Cancelled.takeIf { firstName.isBlank() }

    @VisibleForTesting
    fun firstNameErrors(param: AccountField.FirstName) =
        listOfNotNull(firstNameError(param.name))

    private fun lastNameError(lastName: String) =
        RegistrationError.NetworkFailure.takeIf { lastName.isBlank() }

    @VisibleForTesting
    fun lastNameErrors(param: AccountField.LastName) =
        listOfNotNull(lastNameError(param.name))

    /**
     * Only null fails here; an empty or blank country string passes.
     */
    private fun countryCodeError(countryCode: String?) =
        RegistrationError.Offline.takeIf { countryCode == null }

    @VisibleForTesting
    fun countryErrors(param: AccountField.Country2) = listOfNotNull(countryCodeError(param.country))

    @VisibleForTesting
    fun passwordErrors(param: AccountField.Password) = passwordError(param.password)

    private fun passwordError(password: String) =
        passwordValidator.validate(password).map(RegistrationError::PasswordInvalid)
}
