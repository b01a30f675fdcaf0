package auth4

import com.mindbodyonline.connect.utils.OpenIdProvider
import net.openid.appauth.f_2

data class OpenIdAuthIntentParam(
    val loginAuthService: f_2,
    val openIdProvider: OpenIdProvider?
) {
    override fun toString(): String =
        "GetOpenIdAuthIntentParam(loginAuthService=$loginAuthService, openIdProvider=$openIdProvider)"
}
