/*
 * Token request for the refresh_token grant, which adds the refresh token to the base parameters.
 */
package auth2

open class RefreshTokenGrant(
    private val refresh_token: String,
    scope: String? = null,
    additionalParameters: Map<String, Any> = mapOf()
): TokenRequest(
    grantType = GrantTypes.refreshTokenGrant,
    scope = scope,
    additionalParameters = additionalParameters
) {
    override fun buildParameters(): Map<String, Any> {
        val myParameters = super.buildParameters().toMutableMap()
        // Written last, so a refresh_token key in additionalParameters is replaced.
        myParameters["refresh_token"] = refresh_token
        return myParameters
    }
}
