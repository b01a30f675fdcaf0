package app.di

import app.data.AccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountServiceDefinition : (Scope, ParametersHolder) -> AccountService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountService =
        AccountService(
            apiClient = scope.get()
        )
}
