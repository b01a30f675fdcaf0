/*
 * Reads the related user from UserIdentityStore, either once through invoke or as a Flow through
 * asFlow.
 */
package renmelix.interactor

import app.model.entity.User2
import app.remote.UserIdentityStore
import kotlinx.coroutines.flow.Flow
import app.model3.Transformer2

class GetRelatedUserIdentityInfoFlow(
    private val relatedUserIdentityInfoRepository: UserIdentityStore
) : Transformer2<Unit, User2.RelatedUser?> {

    fun asFlow(): Flow<User2.RelatedUser?> {
        return relatedUserIdentityInfoRepository.observeUserIdentity()
    }

    /**
     * The param is never read, so null and Unit give the same store lookup.
     */
    override operator fun invoke(param: Unit?): User2.RelatedUser? {
        return relatedUserIdentityInfoRepository.getUserIdentity()
    }


}
