/*
 * Maps identity token payloads to a primary user profile, either once on demand through invoke or
 * as a flow that remaps each payload it emits.
 */
package profile.interactor

import app.auth.identity.GetIdentityTokenPayload
import app.mapper2.toUserProfile
import app.model.entity.User2.PrimaryUser
import app.model3.Transformer2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPrimaryUserIdentityInfo(
    private val getIdentityTokenPayload: GetIdentityTokenPayload
) : Transformer2<Unit, PrimaryUser?> {

    fun asFlow(): Flow<PrimaryUser?> =
        getIdentityTokenPayload.asFlow().map { payload -> payload?.toUserProfile() }

    override fun invoke(params: Unit?): PrimaryUser? {
        return getIdentityTokenPayload().toUserProfile()
    }
}
