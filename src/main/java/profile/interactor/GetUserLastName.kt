/*
 * Reads the last name from the identity token payload, returning null when no payload is available
 * or it has no last name.
 */
package profile.interactor

import app.auth.identity.GetIdentityTokenPayload
import app.model3.Transformer2
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload

class GetUserLastName(private val getIdentityPayload: GetIdentityTokenPayload) : Transformer2<Unit, String?> {

    override operator fun invoke(param: Unit?): String? {
        val payload: IdentityJwtPayload? = getIdentityPayload.invoke()
        return payload?.lastName
    }
}
