/*
 * Validates sign-up form values and returns every error for the fields that the param's subject
 * selects, or an empty list when they pass. invoke dispatches on subject to one per-field check,
 * or to allErrors, which joins all of them. Name and country checks give at most one error each,
 * while the password check gives one PasswordInvalid per item that PasswordValidator.validate
 * returns.
 */
package app.auth.identity

import app.account.signup.ValidateCreateAccountParam
import app.account.signup.AccountSubject
import app.model3.Transformer2
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import feature.auth.model.RegistrationError

class RegistrationFormValidator(private val passwordValidator: PasswordValidator) :
    Transformer2<ValidateCreateAccountParam?, List<RegistrationError>> {
    /**
     * A null param throws IllegalArgumentException, whichever field was meant.
     */
    override fun invoke(param: ValidateCreateAccountParam?) = requireNotNull(param) {
        "Missing password param argument"
    }.run {
        when (subject) {
            AccountSubject.ALL -> allErrors()
            AccountSubject.PASSWORD -> passwordErrors(password)
            AccountSubject.FIRST_NAME -> firstNameErrors(firstName)
            AccountSubject.LAST_NAME -> lastNameErrors(lastName)
            AccountSubject.COUNTRY -> countryErrors(countryCode)
        }
    }

    /**
     * Results come in the order password, country, first name, last name. For example, a blank
     * country and a blank last name, with validate returning nothing, give [Offline,
     * NetworkFailure].
     */
    private fun ValidateCreateAccountParam.allErrors() = mutableListOf<RegistrationError>().apply {
        addAll(passwordErrors(password))
        addAll(countryErrors(countryCode))
        addAll(firstNameErrors(firstName))
        addAll(lastNameErrors(lastName))
    }.toList()

    private fun lastNameErrors(lastName: String?) =
        listOfNotNull(RegistrationError.NetworkFailure.takeIf { lastName.isNullOrBlank() })

    private fun firstNameErrors(firstName: String?) =
        listOfNotNull(RegistrationError.Cancelled.takeIf { firstName.isNullOrBlank() })

    private fun countryErrors(countryCode: String?) =
        listOfNotNull(RegistrationError.Offline.takeIf { countryCode.isNullOrBlank() })

    private fun passwordErrors(password: String?) =
        passwordValidator.validate(password).map(RegistrationError::PasswordInvalid)
}
