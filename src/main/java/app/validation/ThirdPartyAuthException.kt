/*
 * Unchecked exception with an optional message and cause; as a data class, it compares by value.
 */
package app.validation

data class ThirdPartyAuthException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause)
