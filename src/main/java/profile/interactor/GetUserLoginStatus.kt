/*
 * Reports the login state from the auth token store as an AuthState, either as a one-off check or
 * as a flow. It can also detect a logout that happens while a block runs.
 */
package profile.interactor

import app.model.entity.AuthState
import app.model3.Transformer2
import app.remote.AuthTokenStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetUserLoginStatus(
    private val passwordAuthorizationRepository: AuthTokenStore,
) : Transformer2<Unit, AuthState> {

    fun isAuthenticated(): Boolean =
        this() == AuthState.AUTHENTICATED


    fun observeLoginStatus(): Flow<AuthState> =
        passwordAuthorizationRepository.observeLoggedIn().map { isLoggedIn ->
            if (isLoggedIn) AuthState.AUTHENTICATED else AuthState.UNAUTHENTICATED
        }

    /**
     * Checks the login state before and after block runs. Only a change from authenticated to
     * unauthenticated passes the result through onForceLogout. In every other case the result
     * comes back unchanged.
     */
    suspend fun <T> withForceLogoutObserver(onForceLogout: suspend (T) -> T, block: suspend () -> T): T {
        val wasLoggedIn = isAuthenticated()
        val result = block()
        return if (wasLoggedIn && !isAuthenticated()) onForceLogout(result) else result
    }

    fun needsTokenRefresh(): Boolean {
        // A missing token counts as not needing a refresh.
        return passwordAuthorizationRepository.getToken()?.needsRefresh() == true
    }

    override operator fun invoke(param: Unit?) = if (passwordAuthorizationRepository.isLoggedIn()) {
        AuthState.AUTHENTICATED
    } else {
        AuthState.UNAUTHENTICATED
    }
}
