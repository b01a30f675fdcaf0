/*
 * A two-value flag telling an existing user apart from a new one.
 */
package feature.auth.model

enum class UserType {
    ExistingUser, NewUser
}
