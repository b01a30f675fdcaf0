/*
 * Enumerates two login outcomes: validation success and authorization success.
 */
package app.auth.login

enum class LoginStatus {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS,
}
