/*
 * Enumerates two login error kinds, one for username, one for password.
 */
package app.auth.login

enum class LoginError2 {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE,
}
