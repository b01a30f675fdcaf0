/*
 * Maps each deployment tier to the business-links base URL that the Retrofit interface is built
 * against.
 */
package app.api2

import api.Environment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal interface BusinessLinksApi {
    enum class BusinessLinksEnvironment(val baseUrl: HttpUrl, private val scopes: List<String>) {
        /**
         * STAGING points at the INTEGRATION root, not a separate staging host.
         */
        STAGING(
            (Environment.INTEGRATION.baseUrl + "identity/businesslinks/").toHttpUrl(),
            emptyList()
        ),
        PROD(
            (Environment.PRODUCTION.baseUrl + "identity/businesslinks/").toHttpUrl(),
            emptyList()
        );
    }
}
