/*
 * Base token request that merges grant_type, optional scope and caller extras into one parameter
 * map that subclasses extend.
 */
package auth2

open class TokenRequest(
    private val grantType: GrantTypes,
    private val scope: String?,
    @Transient private val additionalParameters: Map<String, Any>
) {

    open fun buildParameters(): Map<String, Any> {
        val myParameters = mutableMapOf<String, Any>()
        myParameters.putAll(this.grantType.grantTypeMap())
        // Scope is added only when it is non-null.
        myParameters.putAll(this.scope?.let { mapOf("scope" to this.scope) } ?: mapOf())
        // Extras go in last, so they can replace grant_type or scope.
        let { myParameters.putAll(additionalParameters) }
        return myParameters
    }
}
