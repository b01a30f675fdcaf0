/*
 * Sealed set of sign-up form fields, each wrapping its entered value.
 */
package app.account.signup

sealed class AccountField {
    data class FirstName(val name: String) : AccountField()
    data class LastName(val name: String) : AccountField()
    /**
     * The only field whose value may be null.
     */
    data class Country2(val country: String?) : AccountField()
    data class Email(val email: String) : AccountField()
    data class Password(val password: String) : AccountField()
}
