/*
 * Loads the connect profile of the primary user by looking up the primary user's id and delegating
 * to GetConnectUserProfile. It does this either as a suspend call or as a flow. Both paths fail
 * when no primary user id exists.
 */
package profile.interactor

import app.logout.GetConnectUserProfileParam
import app.logout.GetPrimaryConnectUserProfileParam
import app.model3.ConnectUserProfile
import app.model3.FlowUseCase
import errors2.AppException
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetPrimaryConnectUserProfile(
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo
) : FlowUseCase<GetPrimaryConnectUserProfileParam, ConnectUserProfile> {
    suspend fun asSuspending(param: GetPrimaryConnectUserProfileParam): ConnectUserProfile {
        val primaryUser = getPrimaryUserIdentityInfo()?.id
        // A null id ends in error, which throws IllegalStateException rather than AppException as
        // the flow path does.
        return primaryUser?.let {
            getConnectUserProfile.asSuspending(GetConnectUserProfileParam(it, param.forceRefresh))
        } ?: error("No User Available")
    }

    override fun invoke(param: GetPrimaryConnectUserProfileParam?) = flow {
        val primaryUserId = getPrimaryUserIdentityInfo()?.id
            ?: throw AppException()
        // A null param gives forceRefresh false.
        val userProfile = getConnectUserProfile(
            GetConnectUserProfileParam(primaryUserId, param?.forceRefresh == true)
        )
        // Each null profile from the delegate fails the flow with AppException instead of reaching
        // collectors.
        emitAll(userProfile.map { it ?: throw AppException() })
    }
}
