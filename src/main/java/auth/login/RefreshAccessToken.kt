/*
 * Asks the token store to refresh the access token and yields null instead of throwing when the
 * refresh fails in any way.
 */
package auth.login

import app.remote.AuthTokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import app.model3.AsyncFunction

class RefreshAccessToken(
    private val tokenRepository: AuthTokenStore
) : AsyncFunction<Unit, AccessToken?> {

    override suspend operator fun invoke(param: Unit?): AccessToken? {
        return try {
            tokenRepository.refreshToken()
        } catch (e: Throwable) {
            null
        }
    }
}
