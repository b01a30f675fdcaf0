/*
 * Resolves the numeric connect-user id for an identity by looking up the connect-user profile in
 * the repository and returning its id.
 */
package profile.interactor

import errors2.AppException
import feature.auth.model.NumericId
import app.remote.ConnectUserRepository
import profile.params.GetConnectUserParam
import app.model3.AsyncFunction

internal class GetConnectUserId(
    private val connectUserProfileRepository: ConnectUserRepository,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo
): AsyncFunction<GetConnectUserParam?, NumericId> {

    override suspend fun invoke(param: GetConnectUserParam?): NumericId {
        // The parameter's identity id wins; a null param or null identityUserId falls back to the
        // selected identity, and if both are absent AppException is thrown.
        val identityUserId = param?.identityUserId ?: getSelectedUserIdentityInfo()?.id
        if (identityUserId == null) {
            throw AppException()
        }
        val source = param?.source

        val userId = connectUserProfileRepository.getConnectUserProfileSuspend(identityUserId, source)?.id

        if (userId != null) {
            return userId
        }

        // Reached when the repository returns no profile or a profile whose id is null.
        throw AppException()
    }
}
