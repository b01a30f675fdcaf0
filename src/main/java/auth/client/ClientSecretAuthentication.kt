package auth.client

import java.net.URLEncoder
import net.openid.appauth.ClientAuthentication
import okhttp3.Credentials

/** Authenticates the app at the token endpoint with its client secret in an HTTP Basic header. */
class ClientSecretAuthentication(private val clientSecret: String) : ClientAuthentication {

    override fun getRequestHeaders(clientId: String): Map<String, String> =
        mapOf("Authorization" to Credentials.basic(encode(clientId), encode(clientSecret)))

    override fun getRequestParameters(clientId: String): Map<String, String>? = null

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
