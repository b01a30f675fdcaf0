// Stand-in for Mindbody's OAuth access token model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.model

import java.util.concurrent.TimeUnit

/** An issued OAuth token; [authTime] is when it was issued (epoch millis), [expiresIn] its lifetime in seconds. */
data class AccessToken(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis(),
) {
    fun expirationMs(): Long = authTime + TimeUnit.SECONDS.toMillis((expiresIn ?: 0).toLong())

    fun needsRefresh(): Boolean = expirationMs() <= System.currentTimeMillis()

    fun bearerToken(): Pair<String, String> = "Authorization" to "Bearer $accessToken"

    companion object {
        operator fun invoke(
            token: String?,
            expiresIn: Int?,
            refreshToken: String?,
            scope: String?,
            tokenType: String?,
            authTime: Long,
        ): AccessToken = AccessToken(accessToken = token, expiresIn, refreshToken, scope, tokenType, authTime)
    }
}
