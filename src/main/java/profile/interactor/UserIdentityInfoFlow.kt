package profile.interactor

import app.model.entity.User2
import app.model3.Transformer2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import renmelix.interactor.GetRelatedUserIdentityInfoFlow

/** Identity of the selected user: the chosen related user if any, else the primary user. */
class UserIdentityInfoFlow(
    private val relatedUserIdentityInfoFlow: GetRelatedUserIdentityInfoFlow,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : Transformer2<Unit, User2?> {

    override operator fun invoke(param: Unit?): User2? =
        relatedUserIdentityInfoFlow() ?: getPrimaryUserIdentityInfo()

    fun transformSuspending(): User2? = invoke()

    fun asFlow(): Flow<User2?> =
        relatedUserIdentityInfoFlow.asFlow()
            .onStart { emit(null) }
            .combine(getPrimaryUserIdentityInfo.asFlow()) { relatedUser, primaryUser ->
                // Without a primary user there is nobody signed in
                if (primaryUser == null) null
                else (relatedUser as? User2.RelatedUser)?.copy(email = primaryUser.email) ?: relatedUser ?: primaryUser
            }
}
