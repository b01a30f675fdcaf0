/*
 * Returns the repository's redirect URI for connecting a user profile; the Unit parameter is
 * ignored.
 */
package profile.interactor

import android.net.Uri
import app.remote.ConnectUserRepository
import app.model3.Transformer2

class GetConnectUserProfileUri(
    private val connectUserProfileRepository: ConnectUserRepository
) : Transformer2<Unit, Uri> {
    override fun invoke(param: Unit?): Uri {
        return connectUserProfileRepository.getRedirectUri()
    }
}
