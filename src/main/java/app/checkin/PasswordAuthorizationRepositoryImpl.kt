/*
 * Keeps an OAuth access token for password login. updateSession exchanges credentials for a token
 * and stores it, refreshToken trades a refresh token for a new one, and the other methods read or
 * clear what the token storage holds. Scope and the basic auth header are read fresh on each call,
 * and scope comes from the token stored at that moment.
 */
package app.checkin

import api.remote.EndpointProvider
import api.remote.OAuthApi
import app.auth.AccessTokenRenewalException
import auth.AuthException
import app.login.LoginApiException
import app.mapper2.toLoginErrorType
import app.remote.AuthTokenStore
import app.search.Credentials
import app.token.AccessTokenMapper
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.LoginError
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tokenstorage.AccessTokenStorage

class PasswordAuthorizationRepositoryImpl(
    private val tokenStorage: AccessTokenStorage,
    private val identityAuthService: OAuthApi,
    private val environmentManager: EndpointProvider,
    private val gson: Gson,
) : AuthTokenStore {

    override suspend fun updateSession(credentials: Credentials) {
        try {
            val tokenResponse = identityAuthService.authenticatePassword(
                basicAuth = basicAuth,
                username = credentials.username,
                password = credentials.password,
                scope = scope,
                grantType = "password",
                subscriberId = credentials.subscriberId
            )

            tokenStorage.saveToken(AccessTokenMapper.toAccessToken(tokenResponse))
        } catch (ex: VolleyError) {
            // With no network response at all, the error becomes an AuthException with code 0 and
            // the Volley message.
            val exception = when (ex.networkResponse) {
                null -> AuthException(0, "", ex.message.orEmpty())
                else -> {
                    val body = ex.networkResponse.data?.let { String(it) }
                    val statusCode = ex.networkResponse.statusCode
                    // A missing Content-Type header counts as text/plain, so such a response is
                    // never parsed as JSON.
                    val contentType = ex.networkResponse.headers?.get("Content-Type") ?: "text/plain"
                    // Only a 4xx response with a body and a JSON content type is parsed as
                    // LoginError. For example, a 401 with application/json becomes a
                    // LoginApiException, while a 500 or an HTML 400 becomes an AuthException
                    // carrying the raw body.
                    if (body != null
                        && statusCode in 400 until 500
                        && contentType.contains("json")
                    ) {
                        // If Gson yields null, the raw body is reported as an AuthException
                        // instead.
                        gson.fromJson(body, LoginError::class.java)?.let {
                            LoginApiException(it.toLoginErrorType(), ex)
                        } ?: AuthException(statusCode, contentType, body)
                    } else AuthException(statusCode, contentType, body.orEmpty())
                }
            }
            throw exception
        } catch (ex: RuntimeException) {
            throw AccessTokenRenewalException(IllegalStateException("No valid token received!", ex))
        }
    }

    override fun clearToken() = tokenStorage.saveToken(null)

    /**
     * Emits true whenever the stored token is non-null.
     */
    override fun observeLoggedIn(): Flow<Boolean> = tokenStorage.tokenFlow.map { it?.let { true } ?: false }

    override fun getToken(): AccessToken? = tokenStorage.loadToken()

    override fun isLoggedIn(): Boolean = tokenStorage.loadToken() != null

    @Throws(AccessTokenRenewalException::class)
    override suspend fun refreshToken(refreshToken: String?): AccessToken {
        // An explicit refresh token wins over the stored one, and if neither exists the request is
        // never sent.
        val refreshTokenToUse = refreshToken ?: tokenStorage.loadToken()?.refreshToken
        val tokenResponse = identityAuthService.authenticateRefreshToken(
            basicAuth,
            refreshTokenToUse
                ?: throw AccessTokenRenewalException(IllegalStateException("No token stored")),
            scope,
            "refresh_token"
        )

        val token = AccessTokenMapper.toAccessToken(tokenResponse)
        // The mapped result is saved even when null, which is the same value clearToken writes,
        // and only then does the null check throw.
        tokenStorage.saveToken(token)
        return token ?: throw AccessTokenRenewalException(IllegalStateException("No token stored"))
    }

    /**
     * Empty when no token is stored, so a first login sends an empty scope.
     */
    private val scope: String get() = tokenStorage.loadToken()?.scope.orEmpty()
    private val basicAuth: String get() = environmentManager.endpoint.clientConfiguration.basicToken
}
