/*
 * Fetches the OpenID Connect discovery document from the auth server and turns AppAuth's
 * callback-based fetch into a single suspend call. The discovery URI is built once, at
 * construction, from the base URL. Each invoke suspends, starts the fetch, and resumes with the
 * parsed configuration or an exception. Failures thrown while starting the fetch are wrapped in
 * ThirdPartyAuthException, and errors reported by the callback go through toAuthException.
 */
package auth.login

import android.net.Uri
import app.model3.AsyncFunction
import app.auth4.toAuthException
import app.validation.ThirdPartyAuthException
import net.openid.appauth.connectivity.ConnectionBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationServiceConfiguration

class FetchAuthServiceConfiguration(
    authBaseUrl: Uri,
    private val connectionBuilder: ConnectionBuilder
) : AsyncFunction<Unit, AuthorizationServiceConfiguration> {

    /**
     * Appends two path segments to the base, so a base path of /auth becomes
     * /auth/.well-known/openid-configuration.
     */
    private val openIdConfigUri = authBaseUrl.buildUpon()
        .appendPath(".well-known")
        .appendPath("openid-configuration")
        .build()

    override suspend operator fun invoke(param: Unit?): AuthorizationServiceConfiguration =
        suspendCoroutine { continuation ->
            try {
                fetchConfiguration(continuation)
            } catch (e: Throwable) {
                continuation.resumeWithException(
                    ThirdPartyAuthException("Error fetching Auth Service Configuration", e)
                )
            }
        }

    /**
     * Get the openId configuration for this api from the openid-configuration endpoint
     */
    private fun fetchConfiguration(continuation: Continuation<AuthorizationServiceConfiguration>) {
        AuthorizationServiceConfiguration.fetchFromUrl(
            openIdConfigUri,
            { configuration, error ->
                when {
                    // The error is checked first, so it wins even if a configuration is also
                    // supplied.
                    error != null -> {
                        continuation.resumeWithException(
                            error.toAuthException("Error fetching Auth Service Configuration")
                        )
                    }
                    // This covers the case where the callback reports neither a configuration nor
                    // an error.
                    configuration == null -> {
                        continuation.resumeWithException(
                            ThirdPartyAuthException("OpenId configuration request returned empty response")
                        )
                    }
                    else -> {
                        continuation.resume(configuration)
                    }
                }
            },
            connectionBuilder
        )
    }
}
