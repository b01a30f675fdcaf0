/*
 * Writes the user profile and the subscriber id into the session and credentials stores that
 * legacy code reads.
 */
package auth.login

import app.auth.session.AuthSessionManager
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.location2.CredentialsManager
import profile.interactor.GetSelectedConnectUserProfile
import app.model3.AsyncFunction
import app.model3.ConnectUserProfile

class StoreLegacyInfo(
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    private val mbAuth: AuthSessionManager,
    private val credentialsManager: CredentialsManager
) : AsyncFunction<ConnectUserProfile?, Unit> {

    /**
     * Perform processes and storage of data that is still used by legacy code.
     */
    override suspend fun invoke(param: ConnectUserProfile?) {
        // A null param falls back to loading the selected profile, so callers need not supply one.
        val userProfile = param ?: getSelectedConnectUserProfile.loadConnectUserProfile()

        mbAuth.saveUser(userProfile)

        // Runs after saveUser, so a failure in saveUser leaves the subscriber id unstored.
        val subscriberId = getSelectedSubscriberClientId()
        credentialsManager.storeSubscriberId(subscriberId)
    }
}
