package renmelix.interactor

import app.remote.UserIdentityStore
import app.model3.Transformer2
import v4.RelatedUserIdentityUpdate

class SetRelatedUserIdentityInfo(
    private val relatedUserIdentityInfoRepository: UserIdentityStore
) : Transformer2<RelatedUserIdentityUpdate?, Unit> {
    /**
     * Stores the identity of the given update in the UserIdentityStore.
     */
    override operator fun invoke(param: RelatedUserIdentityUpdate?) {
        relatedUserIdentityInfoRepository.setUserIdentity(param?.identity)
    }

}
