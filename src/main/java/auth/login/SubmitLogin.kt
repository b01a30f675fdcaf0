/*
 * Passes non-null login credentials to the auth token store to update the session.
 */
package auth.login

import app.remote.AuthTokenStore
import app.search.Credentials
import app.model3.AsyncFunction

class SubmitLogin(
    private val passwordAuthorizationRepository: AuthTokenStore,
) : AsyncFunction<Credentials, Unit> {

    override suspend fun invoke(param: Credentials?) {
        // requireNotNull throws IllegalArgumentException when the credentials are missing.
        val authParams = requireNotNull(param) { "Missing login params" }
        passwordAuthorizationRepository.updateSession(authParams)
    }
}
