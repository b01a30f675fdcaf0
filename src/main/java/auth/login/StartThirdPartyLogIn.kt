/*
 * Runs a third-party OpenID login as a cold flow of ThirdPartyAuthState. invoke checks
 * connectivity and returns either a single Error holding NetworkUnavailableException or the auth
 * flow. When that flow is collected, it gets an auth result and emits AwaitingAuthToken. It then
 * exchanges the auth result for a token, saves the token, refreshes legacy session data through
 * StoreLegacyInfo and emits Success. A ThirdPartyAuthException becomes Cancelled or Error, and
 * other exceptions reach the collector.
 */
package auth.login

import androidx.activity.result.ActivityResultRegistry
import app.mapper2.toAccessToken
import app.remote.ConnectionState
import app.validation.ThirdPartyAuthException
import auth.state.ThirdPartyAuthState
import auth4.ThirdPartyAuthParam
import com.mindbodyonline.connect.utils.OpenIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import network.NetworkUnavailableException
import auth.TokenStore
import app.model3.FlowUseCase

class StartThirdPartyLogIn(
    private val getThirdPartyAuthCode: GetThirdPartyAuthCode,
    private val getAuthTokenForAuthCode: GetAuthTokenForAuthCode,
    private val tokenStorage: TokenStore,
    private val storeLegacyInfo: StoreLegacyInfo,
    private val networkMonitor: ConnectionState
) : FlowUseCase<ThirdPartyAuthParam, ThirdPartyAuthState> {

    /**
     * Launch third party authorization. When third party authorization succeeds the received token is stored and
     * legacy session data is updated.
     *
     * @return Flow of [ThirdPartyAuthState]
     */
    override fun invoke(param: ThirdPartyAuthParam?): Flow<ThirdPartyAuthState> {
        // checkNotNull throws IllegalStateException for a null param instead of returning an error
        // state.
        return checkNotNull(param) { "LaunchThirdPartyAuthParam must not be null" }.let { launchParam ->
            return when {
                // Connectivity is read once, when invoke is called, not each time the returned
                // flow is collected.
                networkMonitor.isConnected() -> startAuthFlow(launchParam)
                else -> flowOf(ThirdPartyAuthState.Error(NetworkUnavailableException()))
            }
        }
    }

    private fun startAuthFlow(launchParam: ThirdPartyAuthParam): Flow<ThirdPartyAuthState> = flow {
        try {
            // The first step's result is the input to the token exchange, so these calls must stay
            // in this order.
            val intent = getThirdPartyAuthCode(launchParam)

            emit(ThirdPartyAuthState.AwaitingAuthToken)
            val token = getAuthTokenForAuthCode(intent)
            saveTokenAndStoreLegacyInfo(token)
            emit(ThirdPartyAuthState.Success)
        } catch (e: ThirdPartyAuthException) {
            // Only the user-cancel cause maps to Cancelled, and every other
            // ThirdPartyAuthException is surfaced as Error.
            if (e.cause == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                emit(ThirdPartyAuthState.Cancelled)
            } else {
                emit(ThirdPartyAuthState.Error(e))
            }
        }
    }

    /**
     * The token is saved before legacy info is stored, so a failed save never reaches
     * storeLegacyInfo.
     */
    private suspend fun saveTokenAndStoreLegacyInfo(token: TokenResponse) {
        tokenStorage.saveToken(token.toAccessToken())
        storeLegacyInfo()
    }

    companion object Factory {
        fun createParam(
            openIdProvider: OpenIdProvider,
            activityResultRegistry: ActivityResultRegistry
        ): ThirdPartyAuthParam {
            return ThirdPartyAuthParam(provider = openIdProvider, activityResultRegistry = activityResultRegistry)
        }
    }
}
