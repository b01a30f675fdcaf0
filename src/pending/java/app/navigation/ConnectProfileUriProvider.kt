package app.navigation

import android.net.Uri
import app.model3.Transformer
import app.remote.ConnectUserRepository

class ConnectProfileUriProvider(private val connectUserProfileRepository: ConnectUserRepository) : Transformer<Unit, Uri> {
    override fun invoke(param: Unit): Uri {
        return connectUserProfileRepository.getLogoutUri()
    }
}
