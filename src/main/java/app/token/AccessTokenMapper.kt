package app.token

import app.auth3.toAccessToken
import auth.TokenResponse
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Maps token endpoint responses to stored access tokens. */
object AccessTokenMapper {
    fun toAccessToken(response: TokenResponse?): AccessToken? = response?.toAccessToken()
}
