/*
 * Supplies access tokens, either from the token store or from a password-grant request, depending
 * on the requested fetch source. retrieveToken picks the path. The network path sends the base URL
 * and API key of the current endpoint, converts the response into an AccessToken, and saves it in
 * the store before returning it. Any failure on that path surfaces as AccessTokenRenewalException.
 */
package app.checkin

import api.remote.EndpointProvider
import api.remote.OAuthApi
import app.auth.AccessTokenRenewalException
import auth.TokenStore
import app.auth3.toAccessToken
import app.remote.FetchSource.CachedSource
import app.remote.FetchSource
import app.remote.FetchSource.LocalOnlySource
import app.remote.FetchSource.NetworkOnlySource
import app.remote.TokenRetriever
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

class BasicAuthorizationRepository(
    private val tokenStorage: TokenStore,
    private val identityAuthService: OAuthApi,
    private val environmentManager: EndpointProvider,
) : TokenRetriever {
    override suspend fun retrieveToken(fetchSource: FetchSource?): AccessToken {
        // Every CachedSource and NetworkOnlySource goes to the network and ignores any stored
        // token. LocalOnlySource throws IllegalStateException when the store is empty. A null
        // source tries the store first and only calls the network on a miss.
        return when (fetchSource) {
            is CachedSource, NetworkOnlySource -> retrieveTokenFromNetwork()
            LocalOnlySource -> tokenStorage.loadToken() ?: error("No token stored")
            null -> tokenStorage.loadToken() ?: retrieveTokenFromNetwork()
        }
    }

    private suspend fun retrieveTokenFromNetwork(): AccessToken {
        // runCatching wraps the request, the conversion and the save together, so a failing save
        // is reported the same way as a failed request, with the original cause chained inside an
        // IllegalStateException.
        return runCatching {
            identityAuthService.authenticatePassword(
                baseUrl = getEnvironmentBaseUrl(),
                username = "YOUR_USERNAME",
                password = "YOUR_PASSWORD",
                apiKey = getEnvironmentApiKey(),
                grantType = "password",
            ).toAccessToken().also {
                // The token saved here is the converted token that the method returns.
                tokenStorage.saveToken(it)
            }
        }.getOrElse { throwable ->
            throw AccessTokenRenewalException(
                IllegalStateException(
                    "No valid token received!",
                    throwable
                )
            )
        }
    }

    /**
     * Both getters read getEndpoint2() on every call rather than keeping a copy of the value.
     */
    private fun getEnvironmentApiKey(): String = environmentManager.getEndpoint2().apiKey

    private fun getEnvironmentBaseUrl(): String = environmentManager.getEndpoint2().baseUrl
}
