package app.di

import api.remote.PaymentRemoteApi
import app.appointments.PaymentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenProviderDefinition : (Scope, ParametersHolder) -> PaymentRemoteApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRemoteApi =
        PaymentRepositoryImpl(scope.get())
}
