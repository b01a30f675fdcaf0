/*
 * Builds an AppAuth authorization-code request. It fetches the service configuration on every
 * call, then sets the client id, the "code" response type, the redirect deep link and the required
 * scopes. When an OpenIdProvider is given, the request also carries an acr_values parameter naming
 * that provider.
 */
package auth.login

import android.net.Uri
import app.model3.AsyncFunction
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.connect.utils.OpenIdProvider
import net.openid.appauth.AuthorizationRequest

class GetAuthorizationRequest(
    private val getAuthorizationServiceConfiguration: FetchAuthServiceConfiguration,
    private val clientConfiguration: ClientConfiguration,
    private val redirectDeepLinkUri: Uri,
    private val requiredScopes: String
) : AsyncFunction<OpenIdProvider?, AuthorizationRequest> {
    override suspend operator fun invoke(param: OpenIdProvider?): AuthorizationRequest {
        return getAuthorizationServiceConfiguration.invoke().let { configuration ->
            AuthorizationRequest.Builder(
                configuration,
                clientConfiguration.clientId,
                "code",
                redirectDeepLinkUri
            ).apply {
                setScope(requiredScopes)
                // A null provider adds no extra parameters, so the request uses only the fields
                // set above.
                if (param != null) {
                    setAdditionalParameters(mapOf(param.acrValuesParam()))
                }
            }.build()
        }
    }

    /**
     * Gives the acr_values pair, so a provider whose idpName is X adds acr_values=X to the
     * request.
     */
    private fun OpenIdProvider.acrValuesParam() = "acr_values" to idpName

    companion object
}
