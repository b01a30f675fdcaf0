/*
 * Copies each field of the auth library's AccessToken one-to-one into a TokenResponse, with no
 * conversion or defaults.
 */
package app.auth2

import auth.TokenResponse
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

fun AccessToken.toAccessTokenModel() : TokenResponse {
    return TokenResponse(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        scope = scope,
        tokenType = tokenType,
        authTime = authTime
    )
}
