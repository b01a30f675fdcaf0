/*
 * Returns the repository's logout Uri through the Transformer2 function interface and ignores the
 * Unit parameter.
 */
package app.navigation

import android.net.Uri
import app.model3.Transformer2
import app.remote.ConnectUserRepository

class ConnectProfileUriProvider(private val connectUserProfileRepository: ConnectUserRepository) : Transformer2<Unit, Uri> {
    override fun invoke(param: Unit?): Uri {
        return connectUserProfileRepository.getLogoutUri()
    }
}
