// Stand-in for Mindbody's refresh-token request model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** The form fields of a refresh_token grant at the identity server's token endpoint. */
@Suppress("PropertyName")
class RefreshTokenModel(refreshToken: String?) {
    val scope: String = ""
    val grant_type: String = "refresh_token"
    val refresh_token: String = refreshToken.orEmpty()
}
