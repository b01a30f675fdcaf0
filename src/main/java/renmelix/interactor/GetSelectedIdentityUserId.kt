/*
 * Resolves which identity user id is in effect. A selected related user's id wins, and the primary
 * user's id is the fallback. The rule is offered as a suspend call, a flow and a plain call.
 */
package renmelix.interactor

import app.model3.AsyncFunction
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import profile.interactor.GetPrimaryUserIdentityInfo

class GetSelectedIdentityUserId(
    private val getSelectedRelatedUserIdentityInfo: GetRelatedUserIdentityInfoFlow,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
) : AsyncFunction<Unit, IdentityUserId?> {

    override suspend operator fun invoke(param: Unit?): IdentityUserId? {
        // The fallback applies when the related user is null or has a null id.
        return (getSelectedRelatedUserIdentityInfo(Unit)?.id ?: getPrimaryUserIdentityInfo(Unit)?.id)
    }

    // Both sources start with null so the combined flow emits before either has a value.
    fun asFlow(): Flow<IdentityUserId?> {
        // Here the choice is made between user objects before the id is taken. A related user with
        // a null id is still picked and yields null.
        return getSelectedRelatedUserIdentityInfo
            .asFlow()
            .onStart { emit(null) }
            .combine(getPrimaryUserIdentityInfo.asFlow().onStart { emit(null) }) { relatedUser, primaryUser -> relatedUser ?: primaryUser }
            .map { it?.id }
    }

    /**
     * This uses the same precedence as invoke, but calls both sources without suspending.
     */
    fun getIdentityUserId(): IdentityUserId? {
        return getSelectedRelatedUserIdentityInfo()?.id ?: getPrimaryUserIdentityInfo()?.id
    }
}
