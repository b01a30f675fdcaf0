/*
 * Gives the email from the current token's identity payload, or null when no payload decodes.
 */
package app.auth.identity

import app.model3.Transformer2

class IdentityEmailProvider(private val getIdentityPayload: GetIdentityTokenPayload) :
    Transformer2<Unit, String?> {

    override fun invoke(param: Unit?): String? = getIdentityPayload()?.email
}
