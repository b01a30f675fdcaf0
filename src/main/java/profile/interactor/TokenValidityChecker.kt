package profile.interactor

import app.location2.CredentialsManager
import app.remote.PaymentMethodRepository
import app.model3.AsyncFunction

/**
 * Use case that checks the given token against the repository for the current client.
 */
class TokenValidityChecker(
    private val credentialsManager: CredentialsManager,
    private val repository: PaymentMethodRepository,
) : AsyncFunction<String, Boolean> {
    override suspend fun invoke(param: String?): Boolean {
        if (param == null) throw IllegalArgumentException()
        val clientId = credentialsManager.clientId
        return repository.hasPaymentMethod(param, clientId)
    }
}
