/*
 * Checks login credentials for blank fields and returns one error per blank field. The subject
 * picks what is checked: the username, the password, or both for the whole form.
 */
package auth.login

import androidx.annotation.VisibleForTesting
import app.auth.login.LoginError2
import auth4.LoginCredentials
import auth4.LoginSubject
import app.model3.Transformer2

class ValidateCredentials : Transformer2<LoginCredentials?, List<LoginError2>> {

    override fun invoke(param: LoginCredentials?): List<LoginError2> {
        // A null param yields an empty list, the same result as valid input.
        return param?.let { crs ->
            val errors = when (crs.subject) {
                LoginSubject.USERNAME -> {
                    validateUsername(crs)
                }
                LoginSubject.PASSWORD -> {
                    validatePassword(crs)
                }
                LoginSubject.FORM -> {
                    validateForm(crs)
                }
            }
            errors
        } ?: emptyList()
    }

    @VisibleForTesting
    fun validateForm(param: LoginCredentials): List<LoginError2> {
        val errors = mutableListOf<LoginError2>()
        // Username errors come first, so with both fields blank the result is
        // [ERROR_USERNAME_PRESENCE, ERROR_PASSWORD_PRESENCE].
        errors.addAll(validateUsername(param))
        errors.addAll(validatePassword(param))
        return errors.toList()
    }

    @VisibleForTesting
    fun validateUsername(param: LoginCredentials): List<LoginError2> {
        val username = param.username

        // listOfNotNull turns a passing check, which returns null, into an empty list.
        return listOfNotNull(
            checkUsernamePresence(username)
        )
    }

    @VisibleForTesting
    fun validatePassword(param: LoginCredentials): List<LoginError2> {
        val password = param.password

        return listOfNotNull(
            checkPasswordPresence(password)
        )
    }

    /**
     * isBlank treats whitespace-only input such as "  " as missing, so that input also produces a
     * presence error.
     */
    private fun checkPasswordPresence(password: String) = if (password.isBlank()) LoginError2.ERROR_PASSWORD_PRESENCE else null
    private fun checkUsernamePresence(username: String) = if (username.isBlank()) LoginError2.ERROR_USERNAME_PRESENCE else null
}
