/*
 * Login failure cases; invalid fields carry their RegistrationError list.
 */
package feature.auth.model

sealed class LoginError2 {
    object Unspecified : LoginError2()

    object EmptyFields : LoginError2()

    data class InvalidFieldsError(val invalidParameters: List<RegistrationError>) : LoginError2()
}
