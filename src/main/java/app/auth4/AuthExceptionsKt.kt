/*
 * Builds a ThirdPartyAuthException from a message and the receiving AppAuth
 * AuthorizationException.
 */
package app.auth4

import app.validation.ThirdPartyAuthException
import net.openid.appauth.AuthorizationException

fun AuthorizationException.toAuthException(message: String): ThirdPartyAuthException {
    return ThirdPartyAuthException(message, this)
}
