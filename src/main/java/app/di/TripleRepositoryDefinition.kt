/*
 * Composes ClientHasCardOnFile from GetSubscriberCreditCard and GetUserLoginStatus, which have
 * their own definitions in this package, plus GetSelectedSubscriberClientIdUseCase, all resolved
 * from the same scope in constructor order.
 */
package app.di

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import book.interactor.ClientHasCardOnFile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.GetUserLoginStatus

internal object TripleRepositoryDefinition : (Scope, ParametersHolder) -> ClientHasCardOnFile {
    override fun invoke(scope: Scope, params: ParametersHolder): ClientHasCardOnFile =
        ClientHasCardOnFile(
            scope.get<GetSubscriberCreditCard>(),
            scope.get<GetUserLoginStatus>(),
            scope.get<GetSelectedSubscriberClientIdUseCase>(),
        )
}
