/*
 * Returns the related users only when a remote-config flag is on and the account has a consumer
 * identity. Otherwise it returns an empty list without querying the store.
 */
package renmelix.interactor

import app.model.entity.User2
import app.model3.AsyncFunction
import app.remote.FetchSource
import app.remote.UserIdentityStore
import app.remoteconfig.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRelatedUserIdentityInfo(
    private val relatedUserIdentityInfoRepository: UserIdentityStore,
    private val getHasConsumerIdentity: CreateAccountResult,
    firebaseRemoteConfig: FirebaseRemoteConfig,
) : AsyncFunction<FetchSource?, List<User2.RelatedUser>> {

    /**
     * This is read once when the object is built, so later remote changes don't affect this
     * instance.
     */
    private val renmeLixEnabled = firebaseRemoteConfig["android_family_accounts_enabled"].asBoolean()

    override suspend operator fun invoke(param: FetchSource?): List<User2.RelatedUser> {
        if (!renmeLixEnabled) return emptyList()

        return if (getHasConsumerIdentity()) {
            relatedUserIdentityInfoRepository.getUserIdentities(param)
        } else {
            emptyList()
        }
    }

    /**
     * The flow emits one list and completes. It does not observe later changes.
     */
    fun asFlow(param: FetchSource? = null): Flow<List<User2.RelatedUser>> = flow { emit(invoke(param)) }
}
