package profile.interactor

import app.location2.CredentialsManager
import app.remote.PaymentMethodRepository
import app.model3.AsyncFunction

/**
 * Use case that deletes the payment method with the given id (from the studio and the cache) for the current site.
 */
class DeletePaymentMethod(
    private val credentialsManager: CredentialsManager,
    private val repository: PaymentMethodRepository,
) : AsyncFunction<String, Boolean> {
    override suspend fun invoke(param: String?): Boolean {
        // A null payment method id fails with IllegalArgumentException before the repository is
        // called.
        if (param == null) throw IllegalArgumentException()
        val clientId = credentialsManager.clientId
        return repository.deletePaymentMethod(param, clientId)
    }
}
