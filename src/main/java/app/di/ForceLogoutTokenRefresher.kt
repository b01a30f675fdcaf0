/*
 * Runs a forced logout, then replaces the stored token; each suspending step finishes before the
 * next starts, so an exception stops the remaining steps.
 */
package app.di

import identity.GetAnonymousToken
import kotlinx.coroutines.CoroutineScope
import app.logout.LogoutReason
import app.logout.LogoutUserParam
import app.model3.UserLogoutEvent
import org.koin.java.KoinJavaComponent
import profile.interactor.LogoutUser
import tokenstorage.AccessTokenStorage
import auth.TokenStore

// Logs the user out, then stores a fresh token and clears the access token storage.
internal class ForceLogoutTokenRefresher(
    private val interactor: GetAnonymousToken,
    private val tokenStore: TokenStore,
    private val accessTokenStorage: AccessTokenStorage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Looked up from the global Koin context on every call, so LogoutUser must be registered
        // there before invoke runs.
        val logoutUser = KoinJavaComponent.inject<LogoutUser>(LogoutUser::class.java).value
        logoutUser(
            LogoutUserParam(
                LogoutReason.ForceLogout,
                UserLogoutEvent.LogoutSource2.DexusAuth,
            ),
        )
        val token = interactor()
        tokenStore.saveToken(token)
        // The access token slot is cleared last, after the new token is saved.
        accessTokenStorage.saveToken(null)
    }
}
