// Stand-in for Mindbody's OAuth client configuration (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.model

import okhttp3.Credentials

class ClientConfiguration(
    val clientId: String,
    val clientSecret: String,
    val tokenGrantUrl: String,
) {
    /** The HTTP Basic authorization header value for the token endpoint. */
    val basicToken: String
        get() = Credentials.basic(clientId, clientSecret)
}
