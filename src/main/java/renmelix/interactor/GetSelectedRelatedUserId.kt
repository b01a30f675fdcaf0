/*
 * Reads the selected related user's identity id directly from the identity store, without
 * suspending.
 */
package renmelix.interactor

import app.model3.Transformer2
import app.remote.UserIdentityStore
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

class GetSelectedRelatedUserId(
    private val relatedUserIdentityInfoRepository: UserIdentityStore,
) : Transformer2<Unit, IdentityUserId?> {

    override operator fun invoke(param: Unit?): IdentityUserId? {
        return relatedUserIdentityInfoRepository.getUserIdentity()?.id
    }

    fun getSelectedIdentityUserIdValue(): String? {
        // Returns the id's underlying string, or null when the store returns no identity.
        return invoke(Unit)?.value
    }
}
