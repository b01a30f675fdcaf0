/*
 * Implements AuthSessionManager over SessionStore, with an anonymous TokenStore looked up from
 * Koin as a fallback when no session token exists. Reads prefer the session token and otherwise
 * rebuild the anonymous token into a Token with an absolute expiration. Updates send non-user
 * tokens to the anonymous store only while the session holds no token. SessionStore is set up in
 * the constructor, before any other call, and logout runs the LogoutUser interactor on a
 * main-thread coroutine.
 */
package app.auth.session

import android.app.Application
import app.di.anonymousTokenStorageName
import app.logout.LogoutReason
import app.logout.LogoutUserParam
import app.model3.ConnectUserProfile
import app.model3.UserLogoutEvent
import app.session.SessionStore
import com.mindbodyonline.contracts.interfaces.TaskCallback
import auth.TokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.domain.Token
import java.util.Calendar
import java.time.Instant
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import profile.interactor.GetUserLoginStatus
import profile.interactor.LogoutUser

class MBAuthWrapperImpl(application: Application, getUserLoginStatus: GetUserLoginStatus) : AuthSessionManager {

    private val getUserLoginStatus: GetUserLoginStatus

    init {
        this.getUserLoginStatus = getUserLoginStatus
        // SessionStore must be initialised here, before any method reads or writes it.
        SessionStore.init(application)
    }

    override fun getAccessTokenOrDefault(default: String): String {
        // With no session or anonymous token, the caller's default is returned.
        return getToken()?.accessToken ?: default
    }

    override fun clearSession() {
        SessionStore.clear()
    }

    /** The signed-in user's token; signed out, the app's anonymous token (its state is not [Token.TokenState.User]). */
    override fun getToken(): Token? {
        return SessionStore.getToken() ?: anonymousTokenStore()?.loadToken()?.let { anonymous ->
            Token(anonymous.accessToken, anonymous.tokenType, anonymous.expiresIn ?: 0, anonymous.refreshToken).apply {
                expiration = Calendar.getInstance().apply {
                    // Expiration is authTime plus expiresIn seconds in milliseconds: authTime
                    // 1_000_000 and expiresIn 3600 give 4_600_000. A null expiresIn makes
                    // expiration equal authTime.
                    timeInMillis = anonymous.authTime + (anonymous.expiresIn ?: 0) * 1000L
                }
            }
        }
    }

    override fun setToken(newToken: Token?) {
        SessionStore.setToken(newToken)
    }

    override fun logout(logoutReason: LogoutReason, requestUrl: String?) {
        // Returns at once; the logout runs later in a fresh main scope whose job is not kept.
        MainScope().launch {
            // inject returns a lazy, so LogoutUser is resolved from Koin inside the coroutine when
            // value is read.
            val logoutUser = KoinJavaComponent.inject<LogoutUser>(LogoutUser::class.java)
            logoutUser.value(
                LogoutUserParam(logoutReason, UserLogoutEvent.LogoutSource2.MbDataServiceAuth(requestUrl))
            )
        }
    }

    override fun saveUser(user: ConnectUserProfile?) {
        SessionStore.saveUser(user)
    }

    /** Keeps a refreshed token: the user's in the session, an anonymous one (no session) in the anonymous token store. */
    override fun updateToken(newToken: Token?) {
        val anonymousStore = anonymousTokenStore()
        // All four checks must hold for the anonymous store; a null token, a user token, an
        // existing session token or a missing store all go to SessionStore.
        if (newToken != null && newToken.state != Token.TokenState.User && SessionStore.getToken() == null && anonymousStore != null) {
            anonymousStore.saveToken(
                AccessToken(newToken.accessToken, newToken.expiresIn, newToken.refreshToken, null, newToken.tokenType)
            )
        } else {
            SessionStore.updateToken(newToken)
        }
    }

    /**
     * Any Koin lookup failure yields null, so callers then rely on SessionStore alone.
     */
    private fun anonymousTokenStore(): TokenStore? =
        runCatching { KoinJavaComponent.get<TokenStore>(TokenStore::class.java, anonymousTokenStorageName) }.getOrNull()

    /**
     * Cold flow: collecting registers a SessionStore login listener that emits the current instant
     * per login, and cancellation clears that listener.
     */
    private val loginInstants: Flow<Instant> =
        callbackFlow<Instant> {
            SessionStore.setLoginCallbackListener(object : TaskCallback<Any> {
                override fun onTaskComplete(result: Any?) {
                    trySendBlocking(Instant.now())
                }
            })

            // The callback will be unregistered if the flow is cancelled
            awaitClose { SessionStore.setLoginCallbackListener(null) }
        }
}
