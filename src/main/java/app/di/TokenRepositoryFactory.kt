/*
 * Constructs GymSettingsFlow from one dependency that Koin resolves by the constructor's parameter
 * type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GymSettingsFlow

internal object TokenRepositoryFactory :
        Function2<Scope, ParametersHolder, GymSettingsFlow> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GymSettingsFlow(
            scope.get())
}
