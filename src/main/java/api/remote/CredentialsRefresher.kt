package api.remote

import api.Environment
import app.auth.token.GrantRequestFactory
import auth2.GrantTypes
import auth2.RefreshTokenGrant
import auth2.TokenRequest
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/**
 * Builds the grant that renews the anonymous token of [environment]: the refresh token when the current token has one,
 * else new client credentials of the environment's OAuth client.
 */
class CredentialsRefresher(private val environment: Environment) : GrantRequestFactory {
    override fun create(starterToken: AccessToken?): TokenRequest {
        val refreshToken = starterToken?.refreshToken
        return if (refreshToken.isNullOrEmpty()) {
            TokenRequest(
                GrantTypes.clientCredentialsGrant,
                null,
                mapOf("client_id" to environment.clientConfiguration.clientId),
            )
        } else {
            RefreshTokenGrant(refreshToken)
        }
    }
}
