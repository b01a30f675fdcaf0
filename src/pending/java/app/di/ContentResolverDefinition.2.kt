package app.di

import app.checkin.ClientCreditCardRepositoryImpl
import app.remote.ClientCreditCardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentResolverDefinition : (Scope, ParametersHolder) -> ClientCreditCardRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientCreditCardRepository =
        ClientCreditCardRepositoryImpl(scope.get(), scope.get())
}
