/*
 * Declares the session operations the auth layer needs: reading tokens with a fallback, storing or
 * refreshing tokens, saving the user, clearing and logging out.
 */
package app.auth.session

import app.logout.LogoutReason
import app.model3.ConnectUserProfile
import com.mindbodyonline.domain.Token

interface AuthSessionManager {

    fun getAccessTokenOrDefault(default: String): String

    fun clearSession()

    fun getToken(): Token?

    fun setToken(newToken: Token?)

    fun logout(logoutReason: LogoutReason, requestUrl: String?)

    fun saveUser(user: ConnectUserProfile?)

    fun updateToken(newToken: Token?)
}
