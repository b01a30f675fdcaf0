/*
 * Loads the client credit card for the given subscriber client id. The currently selected
 * location's subscriber id is passed as siteId. A forced refresh requests NetworkOnlySource, and
 * otherwise a null source is passed. A null param throws IllegalArgumentException.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.remote.ClientCreditCardRepository
import app.remote.FetchSource
import com.weldaza.fma.model.ClientCreditCard
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.params.CreditCardParams

class GetSubscriberCreditCard(
    private val clientCreditCardRepository: ClientCreditCardRepository,
    private val getSubscriberId: GetSelectedLocationSubscriberId,
) : AsyncFunction<CreditCardParams?, ClientCreditCard?> {

    override suspend fun invoke(param: CreditCardParams?): ClientCreditCard? {
        val creditCardParams = requireNotNull(param) { "Missing param" }
        val subscriberClientId = creditCardParams.subscriberClientId
        // Looked up on every call, so the card follows whichever location is selected at that
        // moment.
        val subscriberId = getSubscriberId.getSubscriberId()
        val fetchSource = if (creditCardParams.isForceRefresh) {
            FetchSource.NetworkOnlySource
        } else null
        return clientCreditCardRepository.fetchClientCreditCard(
            clientId = subscriberClientId,
            siteId = subscriberId,
            source = fetchSource
        )
    }
}
