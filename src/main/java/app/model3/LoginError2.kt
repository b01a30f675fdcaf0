/*
 * Refusal reasons form a sealed hierarchy, so a `when` over it can cover each case. Some reasons
 * carry no data and attempt failures carry a count. Both migration variants carry the same four
 * account fields and differ only in type.
 */
package app.model3

// Why the identity server refused a login.
sealed class LoginError2 {
    data class LoginErrorAttempt(val attemptCount: Int) : LoginError2()
    object LoginErrorAccountDisabled : LoginError2()
    object LoginErrorLockedOut : LoginError2()
    object LoginErrorTimeout : LoginError2()
    data class LoginErrorMigrationRequired(
        val username: String,
        val firstName: String,
        val lastName: String,
        val countryCode: String,
    ) : LoginError2()
    data class LoginErrorManualMigrationRequired(
        val username: String,
        val firstName: String,
        val lastName: String,
        val countryCode: String,
    ) : LoginError2()
    data class LoginErrorUnknown(val detail: String) : LoginError2()
}
