/*
 * Builds password-grant token parameters: the base grant_type, scope and extra entries, then the
 * username and password.
 */
package auth2

open class PasswordGrant(
    private val username: String,
    private val password: String,
    scope: String? = null,
    additionalParameters: Map<String, Any> = mapOf()
): TokenRequest(
    grantType = GrantTypes.passwordGrant,
    scope = scope,
    additionalParameters = additionalParameters
) {
    /**
     * Username and password are written after the base map, so they replace same-named keys from
     * additionalParameters.
     */
    override fun buildParameters(): Map<String, Any> {
        val myParameters = super.buildParameters().toMutableMap()
        myParameters["username"] = username
        myParameters["password"] = password
        return myParameters
    }
}
