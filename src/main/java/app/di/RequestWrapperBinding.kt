/*
 * Creates GetSelectedLocationSubscriberId from its one dependency, which Koin resolves by the
 * inferred constructor parameter type in the caller's scope.
 */
package app.di

import feature.location.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestWrapperBinding : (Scope, ParametersHolder) -> GetSelectedLocationSubscriberId {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedLocationSubscriberId =
        GetSelectedLocationSubscriberId(scope.get())
}
