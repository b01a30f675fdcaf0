/*
 * Returns the full name built from the identity token payload, or null when no payload is
 * available; the Unit parameter is ignored.
 */
package profile.interactor

import app.auth.identity.GetIdentityTokenPayload
import app.model3.Transformer2
import app.profile.merge.fullName

class GetIdentityJwtValue(
    private val getIdentityPayload: GetIdentityTokenPayload,
) : Transformer2<Unit, String?> {

    override fun invoke(param: Unit?): String? {
        val payload = getIdentityPayload() ?: return null
        return payload.fullName()
    }
}
