/*
 * Wraps an OAuth grant_type value, with the four standard grants as companion constants.
 */
package auth2

@JvmInline
value class GrantTypes(val value: String) {
    /**
     * Gives the grant_type entry that the base token request starts its parameters from.
     */
    fun grantTypeMap(): Map<String, Any> = mapOf("grant_type" to value)

    companion object GrantTypesCompanion {
        val passwordGrant = GrantTypes("password")
        val refreshTokenGrant = GrantTypes("refresh_token")
        val clientCredentialsGrant = GrantTypes("client_credentials")
        val authorizationCodeGrant = GrantTypes("authorization_code")
    }
}
