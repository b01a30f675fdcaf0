package app.di

import feature.location.interactor.GetOwnerLocations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, GetOwnerLocations> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GetOwnerLocations(scope.get(), scope.get())
}
