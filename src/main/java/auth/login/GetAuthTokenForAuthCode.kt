/*
 * Exchanges the authorization code from an AppAuth redirect response for tokens, authenticating
 * the client with the configured client secret. invoke rejects a null response and then suspends
 * until the token request callback fires. A new auth service is created for every exchange and
 * disposed inside the callback before the coroutine resumes, so no service outlives one request.
 */
package auth.login

import app.auth4.toAuthException
import app.appointments.AuthServiceProvider
import app.model3.AsyncFunction
import app.validation.ThirdPartyAuthException
import auth.client.ClientSecretAuthentication
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse

class GetAuthTokenForAuthCode(
    private val authServiceFactory: AuthServiceProvider,
    private val clientConfiguration: ClientConfiguration
) : AsyncFunction<AuthorizationResponse, TokenResponse> {
    override suspend operator fun invoke(param: AuthorizationResponse?): TokenResponse {
        // A null param makes checkNotNull throw IllegalStateException with this message before any
        // service is created.
        val authResponse = checkNotNull(param) { "AuthorizationResponse param cannot be null" }
        return exchangeCodeForToken(authResponse)
    }

    private suspend fun exchangeCodeForToken(authResponse: AuthorizationResponse): TokenResponse = suspendCoroutine { continuation ->
        val authService = authServiceFactory.createAuthService()
        // The service is disposed first in the callback, ahead of every branch, so it is released
        // whether the exchange succeeds or fails.
        authService.performTokenRequest(
            authResponse.createTokenExchangeRequest(),
            ClientSecretAuthentication(clientConfiguration.clientSecret)
        ) { response, error ->
            authService.dispose()
            when {
                // The error takes precedence over any response that arrives with it, and is
                // converted with toAuthException.
                error != null -> {
                    continuation.resumeWithException(error.toAuthException("Failed to exchange auth code for token"))
                }
                response == null -> {
                    // Edge case where neither response nor error were returned
                    continuation.resumeWithException(
                        ThirdPartyAuthException(
                            "Token Response was unexpectedly null"
                        )
                    )
                }
                else -> continuation.resume(response)
            }
        }
    }
}
