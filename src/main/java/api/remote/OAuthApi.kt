package api.remote

import auth.TokenResponse

/**
 * Token calls of the studio's identity server (connect/token).
 */
interface OAuthApi {
    suspend fun authenticateRefreshToken(
        basicAuth: String,
        refreshToken: String,
        scope: String,
        grantType: String
    ): TokenResponse

    suspend fun authenticatePassword(
        basicAuth: String,
        username: String,
        password: String,
        scope: String,
        grantType: String,
        subscriberId: Long?
    ): TokenResponse

    /** The password grant at the identity server under [baseUrl], as the app's own (anonymous) client with its [apiKey]. */
    suspend fun authenticatePassword(
        baseUrl: String,
        username: String,
        password: String,
        apiKey: String,
        grantType: String
    ): TokenResponse
}
