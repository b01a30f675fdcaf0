/*
 * Two states that tell authenticated apart from unauthenticated.
 */
package app.model.entity

enum class AuthState {
    AUTHENTICATED,
    UNAUTHENTICATED
}
