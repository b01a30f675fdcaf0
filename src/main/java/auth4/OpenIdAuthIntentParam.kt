/*
 * Pairs an AppAuth AuthorizationService with a nullable OpenIdProvider as one value; toString
 * renders both fields through their own toString.
 */
package auth4

import com.mindbodyonline.connect.utils.OpenIdProvider
import net.openid.appauth.AuthorizationService

data class OpenIdAuthIntentParam(
    val loginAuthService: AuthorizationService,
    val openIdProvider: OpenIdProvider?
) {
    override fun toString(): String =
        "GetOpenIdAuthIntentParam(loginAuthService=$loginAuthService, openIdProvider=$openIdProvider)"
}
