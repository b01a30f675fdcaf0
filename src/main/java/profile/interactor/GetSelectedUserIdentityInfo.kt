/*
 * Resolves which user identity to show: the selected related user if there is one, otherwise the
 * primary user.
 */
package profile.interactor

import app.model.entity.User2
import app.model3.Transformer2
import renmelix.interactor.GetRelatedUserIdentityInfoFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class GetSelectedUserIdentityInfo(
    private val getSelectedRelatedUserIdentityInfo: GetRelatedUserIdentityInfoFlow,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : Transformer2<Unit, User2?> {

    override operator fun invoke(params: Unit?): User2? {
        return getSelectedRelatedUserIdentityInfo() ?: getPrimaryUserIdentityInfo()
    }

    fun asFlow(): Flow<User2?> {
        return getSelectedRelatedUserIdentityInfo
            .asFlow()
            .onStart { emit(null) }
            .combine(getPrimaryUserIdentityInfo.asFlow()) { relatedUser, primaryUser ->
                // Without a primary user there is nothing to show
                if (primaryUser == null) {
                    null
                } else {
                    // A related user is shown with the primary user's email; with no related user
                    // the primary user itself is emitted.
                    relatedUser?.copy(
                        email = primaryUser.email
                    ) ?: primaryUser
                }
            }
    }
}
