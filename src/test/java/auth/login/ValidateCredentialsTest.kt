/*
 * Checks ValidateCredentials: credentials with a subject report only that field's blank error,
 * with whitespace counted as blank, credentials without one report the username error before the
 * password error, filled fields give an empty list, and a null input gives an empty list too.
 */
package auth.login

import app.auth.login.LoginError2
import auth4.LoginCredentials
import auth4.LoginSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidateCredentialsTest {

    private val validate = ValidateCredentials()

    @Test
    fun eachSubjectChecksOnlyItsOwnFields() {
        assertEquals(listOf(LoginError2.ERROR_USERNAME_PRESENCE), validate(LoginCredentials(" ", "", LoginSubject.USERNAME)))
        assertEquals(listOf(LoginError2.ERROR_PASSWORD_PRESENCE), validate(LoginCredentials("", " ", LoginSubject.PASSWORD)))
        assertEquals(
            listOf(LoginError2.ERROR_USERNAME_PRESENCE, LoginError2.ERROR_PASSWORD_PRESENCE),
            validate(LoginCredentials("", ""))
        )
        assertEquals(emptyList<LoginError2>(), validate(LoginCredentials("ana@example.com", "secret")))
        assertEquals(emptyList<LoginError2>(), validate(null))
    }
}
