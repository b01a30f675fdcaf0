package app.di

import auth.login.ValidateCredentials
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyStateDefinition : (Scope, ParametersHolder) -> ValidateCredentials {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateCredentials {
        return ValidateCredentials()
    }
}
