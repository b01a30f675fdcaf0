/*
 * Bundles sign-up input for validation; subject defaults to ALL.
 */
package app.account.signup

data class ValidateCreateAccountParam(
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String?,
    val subject: AccountSubject = AccountSubject.ALL
)
