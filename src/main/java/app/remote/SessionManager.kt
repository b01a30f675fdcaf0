/*
 * Logs out with a reason and a source, stores an AccessToken, and emits logout events as a Flow.
 * The first two calls do not suspend.
 */
package app.remote

import app.logout.LogoutReason
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import app.model3.UserLogoutEvent

interface SessionManager {
    fun logout(logoutReason: LogoutReason, source: UserLogoutEvent.LogoutSource2)
    fun storeAccessToken(token: AccessToken)
    fun observeSessionEvents(): Flow<UserLogoutEvent>
}
