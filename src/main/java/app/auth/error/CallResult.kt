/*
 * Holds either the token a grant call returned or the AuthException it failed with.
 */
package app.auth.error

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Outcome of a token grant call. */
sealed class CallResult {
    data class Succeeded(val token: AccessToken) : CallResult()

    data class Failed(val exception: AuthException) : CallResult()

    companion object {
        /**
         * Any other exception is wrapped, keeping its message and using it as the cause.
         */
        fun from(e: Exception): CallResult =
            Failed(e as? AuthException ?: AuthException(e.message, cause = e))
    }
}
