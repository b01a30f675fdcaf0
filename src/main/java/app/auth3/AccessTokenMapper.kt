/*
 * Converts a token response into an AccessToken, copying each field and capping an oversized
 * lifetime.
 */
package app.auth3

import auth.TokenResponse
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit

fun TokenResponse.toAccessToken() = AccessToken(
  token = accessToken,
  expiresIn = run {
    val fallback = TimeUnit.DAYS.toSeconds(999L)
    val oneDay = TimeUnit.DAYS.toSeconds(1L).toInt()
    // Lifetimes above 999 days (86,313,600 s) become one day (86,400 s); a null lifetime is
    // compared as 0 and passes through unchanged.
    if (fallback < (expiresIn ?: 0)) oneDay else expiresIn
  },
  refreshToken = refreshToken,
  scope = scope,
  tokenType = tokenType,
  authTime = authTime
)
