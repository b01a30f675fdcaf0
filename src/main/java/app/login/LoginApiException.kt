package app.login

import app.model3.LoginError2

/** The identity server refused a password login for the reason in [loginError]. */
class LoginApiException(
    private val loginError: LoginError2,
    cause: Throwable? = null,
) : Exception(loginError.toString(), cause) {
    fun loginError(): LoginError2 = loginError
}
