/*
 * Supports the second account-migration step. It checks an email and password with a single-field
 * validator, and it can create the account from a migration request, returning the outcome as
 * LiveData tied to the ViewModel's scope. The two calls are independent, and nothing here requires
 * validation to run before migration.
 */
package app.login.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import identity.CreateAccount
import app.auth.identity.SingleFieldValidator
import app.account.signup.AccountField
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import auth4.MigrationRequest
import feature.auth.model.IdentityUser
import feature.auth.model.RegistrationError
import kotlinx.coroutines.flow.flow
import mapping3.toFormState

class MigrationStepTwoViewModel internal constructor(
    private val migrationValidation: SingleFieldValidator,
    private val createAccount: CreateAccount
) : ViewModel() {

    /**
     * Creates the account from the user credentials in [param] and returns the result as [IdentityUser].
     */
    fun migrate(param: MigrationRequest): LiveData<ApiResult<IdentityUser>> =
        flow {
            // The flow emits exactly one value, the account-creation result for the converted form
            // state, and composeResult turns it into an ApiResult. Each call builds a new flow, so
            // each returned LiveData starts its own creation once it is observed.
            emit(
                createAccount(
                    param.toFormState()
                )
            )
        }
            .composeResult()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Validate given [email] and [password] based on respective field validator
     */
    fun validateCredentials(email: String, password: String): List<RegistrationError> {
        // Errors are listed with the email's first and the password's second. An empty list means
        // both fields passed, and a bad email with a valid password gives only the email errors.
        val errors = mutableListOf<RegistrationError>()
        errors.addAll(migrationValidation(AccountField.Email(email)))
        errors.addAll(migrationValidation(AccountField.Password(password)))
        return errors
    }
}
