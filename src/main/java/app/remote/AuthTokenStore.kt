/*
 * Holds an AccessToken that callers can read, which may be null, or clear. It can be refreshed by
 * a suspending call that may throw TokenRefreshException. Login status is reported once or as a
 * Flow, and the session is updated from Credentials.
 */
package app.remote

import app.auth.TokenRefreshException
import app.search.Credentials
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface AuthTokenStore {
    fun clearToken()
    fun getToken(): AccessToken?
    @Throws(TokenRefreshException::class)
    suspend fun refreshToken(refreshToken: String? = null): AccessToken?
    fun isLoggedIn(): Boolean
    fun observeLoggedIn(): Flow<Boolean>

    suspend fun updateSession(param: Credentials)
}
