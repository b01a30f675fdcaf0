/*
 * Holds sign-up data for one identity user, with nullable address fields and a dependents list
 * that defaults to empty.
 */
package app.account.signup

data class CreateIdentityUserParam(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String?,
    val streetAddress: String? = null,
    val region: String? = null,
    val locality: String? = null,
    val dependentUsers: List<DependentIdentityUser> = emptyList()
) {
    /**
     * Dependents carry only names, with no email or password of their own.
     */
    data class DependentIdentityUser(val firstName: String, val lastName: String)
}
