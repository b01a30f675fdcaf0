package app.mapper2

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit
import net.openid.appauth.TokenResponse

// Seconds until the access token expires; 0 when no expiration time is set
fun TokenResponse.expiresIn(): Int {
    val currentTimeMillis = System.currentTimeMillis()
    return TimeUnit.MILLISECONDS.toSeconds((accessTokenExpirationTime ?: currentTimeMillis) - currentTimeMillis).toInt()
}

fun TokenResponse.toAccessToken() = AccessToken(
    accessToken = accessToken,
    expiresIn = this.expiresIn(),
    refreshToken = refreshToken,
    scope = scope,
    tokenType = tokenType
)
