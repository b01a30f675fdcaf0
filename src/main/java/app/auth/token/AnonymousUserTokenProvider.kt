package app.auth.token

import app.auth.error.AuthException
import app.auth.error.ErrorPolicy
import auth2.GrantTypes
import auth2.RefreshTokenGrant
import auth2.TokenRequest
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import java.util.concurrent.TimeUnit
import okhttp3.Response

/**
 * Everything an authenticated HTTP client needs about its token: the OAuth client, where the token is stored,
 * how to get a new one, and what to do when it is dropped. [timeoutWindow] is how long before expiry a token
 * is already renewed.
 */
class AnonymousUserTokenProvider(
    private val clientConfiguration: ClientConfiguration,
    private val anonymousTokenStorage: auth.TokenStore,
    private val tokenDroppedListener: () -> Unit,
    private val timeoutWindow: Long,
    private val timeoutUnit: TimeUnit,
    private val credentialsRefresher: GrantRequestFactory? = null,
) {
    private val defaultGrantRequestFactory = GrantRequestFactory { starterToken ->
        val refreshToken = starterToken?.refreshToken
        if (refreshToken.isNullOrEmpty()) {
            TokenRequest(GrantTypes.clientCredentialsGrant, null, emptyMap())
        } else {
            RefreshTokenGrant(refreshToken)
        }
    }

    fun config(): ClientConfiguration = clientConfiguration

    fun timeout(): Long = timeoutWindow

    fun timeUnit(): TimeUnit = timeoutUnit

    fun token(): AccessToken? = anonymousTokenStorage.loadToken()

    fun storeToken(value: AccessToken?) {
        anonymousTokenStorage.saveToken(value)
    }

    fun onTokenCleared(): () -> Unit = tokenDroppedListener

    fun grantRequestFactory(): GrantRequestFactory = credentialsRefresher ?: defaultGrantRequestFactory

    /** Rejected credentials (a 4xx answer) invalidate the token; other failures keep it. */
    fun errorPolicy(): (AuthException) -> ErrorPolicy = { exception ->
        if (exception.statusCode in 400..499) ErrorPolicy.Invalidate else ErrorPolicy.Keep
    }

    fun unauthorizedCheck(): (Response) -> Boolean = { response -> response.code == 401 }
}
