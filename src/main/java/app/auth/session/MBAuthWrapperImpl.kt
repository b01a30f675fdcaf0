package app.auth.session

import android.app.Application
import app.logout.LogoutReason
import app.logout.LogoutUserParam
import app.model3.ConnectUserProfile
import app.model3.UserLogoutEvent
import app.session.SessionStore
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.mindbodyonline.domain.Token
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
        SessionStore.init(application)
    }

    override fun getAccessTokenOrDefault(default: String): String {
        return getToken()?.accessToken ?: default
    }

    override fun clearSession() {
        SessionStore.clear()
    }

    override fun getToken(): Token? {
        return SessionStore.getToken()
    }

    override fun setToken(newToken: Token?) {
        SessionStore.setToken(newToken)
    }

    override fun logout(logoutReason: LogoutReason, requestUrl: String?) {
        MainScope().launch {
            val logoutUser = KoinJavaComponent.inject<LogoutUser>(LogoutUser::class.java)
            logoutUser.value(
                LogoutUserParam(logoutReason, UserLogoutEvent.LogoutSource2.MbDataServiceAuth(requestUrl))
            )
        }
    }

    override fun saveUser(user: ConnectUserProfile?) {
        SessionStore.saveUser(user)
    }

    override fun updateToken(newToken: Token?) {
        SessionStore.updateToken(newToken)
    }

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
