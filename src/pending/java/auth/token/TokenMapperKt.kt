/*
 * Converts between the stored token model, the auth library's AccessToken and the domain Token,
 * turning an expiration time into an issue time and back.
 */
package auth.token

import auth.model.AccessTokenModel
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.domain.Token
import com.mindbodyonline.domain.Token.TokenState
import java.util.Calendar

fun AccessTokenModel?.toAccessToken(): AccessToken? = this?.let {
        // Issue time is expiration minus lifetime, e.g. 10:00:00 with expiresIn 3600 gives
        // 09:00:00; a null expiration gives 0.
        val expirationTimeStamp = expiration?.run {
            add(Calendar.SECOND, -expiresIn)
            timeInMillis
        } ?:0L
        AccessToken(accessToken, expiresIn, refreshToken, scope, tokenType, expirationTimeStamp)
}

fun AccessToken.toToken(tokenState: TokenState): Token {
    return Token(accessToken, tokenType, expiresIn ?: 0, refreshToken).apply {
        val exp = Calendar.getInstance()
        // Reverses that step: expiration is authTime plus expiresIn seconds.
        exp.timeInMillis = authTime
        exp.add(Calendar.SECOND, this.expiresIn)
        expiration = exp
        state = tokenState
    }
}
