/*
 * Builds GetSubscriberCreditCard from a ClientCreditCardRepository and a
 * GetSelectedLocationSubscriberId, passed positionally in that order. Its result type is one of
 * the dependencies TripleRepositoryDefinition resolves for ClientHasCardOnFile.
 */
package app.di

import app.remote.ClientCreditCardRepository
import feature.location.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetSubscriberCreditCard

internal object PairDependencyServiceDefinition : (Scope, ParametersHolder) -> GetSubscriberCreditCard {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSubscriberCreditCard {
        return GetSubscriberCreditCard(
            scope.get<ClientCreditCardRepository>(),
            scope.get<GetSelectedLocationSubscriberId>(),
        )
    }
}
