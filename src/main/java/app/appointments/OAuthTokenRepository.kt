/*
 * Obtains OAuth tokens by POSTing form parameters to a connect/token endpoint through the
 * ApiClient request queue. Each public method suspends, builds headers and a body for its grant
 * and passes them with its continuation to requestToken. That method queues a ParamRequest whose
 * callbacks resume the coroutine with the TokenResponse or throw the error. The URL comes from the
 * current environment's authUrl unless the caller supplies a base URL.
 */
package app.appointments

import api.ApiEndpoints
import api.remote.EndpointProvider
import api.remote.OAuthApi
import app.data.ApiClient
import com.android.volley.Request
import auth.TokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ParamRequest

class OAuthTokenRepository(
    private val mbDataService: ApiClient,
    private val environmentManager: EndpointProvider
) : OAuthApi {

    /**
     * Queues a POST request to the token endpoint.
     *
     * @param headers The HTTP headers to send with the request.
     * @param body The [Map] body of the request.
     * @param continuation Resumed with the [TokenResponse], or with the error if the request fails.
     */
    private fun requestToken(
        headers: Map<String, String>,
        body: Map<String, String>,
        continuation: Continuation<TokenResponse>,
        url: String = environmentManager.getEndpoint2().authUrl + "connect/token"
    ) {
        mbDataService.getRequestQueue().add(
            ParamRequest(
                Request.Method.POST,
                url,
                TokenResponse::class.java,
                headers,
                body,
                { token -> continuation.resume(token) },
                { continuation.resumeWithException(it) }
            )
        )
    }

    override suspend fun authenticateRefreshToken(
        basicAuth: String,
        refreshToken: String,
        scope: String,
        grantType: String
    ): TokenResponse = suspendCancellableCoroutine { continuation ->
        val headers: Map<String, String> = ApiEndpoints.basicAuthHeaders()
        // A refresh sends only scope, grant_type and refresh_token in the body. Authentication
        // travels in the headers from ApiEndpoints.basicAuthHeaders().
        val body: Map<String, String> = mapOf(
            "scope" to scope,
            "grant_type" to grantType,
            "refresh_token" to refreshToken
        )
        requestToken(headers, body, continuation)
    }

    override suspend fun authenticatePassword(
        basicAuth: String,
        username: String,
        password: String,
        scope: String,
        grantType: String,
        subscriberId: Long?
    ): TokenResponse = suspendCancellableCoroutine { continuation ->
        val headers: Map<String, String> = ApiEndpoints.basicAuthHeaders()
        val body = mutableMapOf(
            "username" to username,
            "password" to password,
            "scope" to scope,
            "grant_type" to grantType
        )
        // SubscriberId is added only when it is non-null, as a decimal string: 42 becomes "42".
        subscriberId?.let {
            body["SubscriberId"] = it.toString()
        }
        requestToken(headers, body, continuation)
    }

    override suspend fun authenticatePassword(
        baseUrl: String,
        username: String,
        password: String,
        apiKey: String,
        grantType: String
    ): TokenResponse = suspendCancellableCoroutine { continuation ->
        val headers = ApiEndpoints.basicAuthHeaders().apply { put("API-Key", apiKey) }
        // The API-Key header is added to the basic-auth headers above, and this body carries no
        // scope.
        val body = mapOf("username" to username, "password" to password, "grant_type" to grantType)
        // The URL here is baseUrl plus connect/token, so a baseUrl of auth/ gives
        // auth/connect/token.
        requestToken(headers, body, continuation, baseUrl + "connect/token")
    }
}
