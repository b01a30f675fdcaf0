/*
 * Holds a username and password, tagged by a subject that defaults to FORM.
 */
package auth4

class LoginCredentials(
    val username: String,
    val password: String,
    val subject: LoginSubject = LoginSubject.FORM
)
