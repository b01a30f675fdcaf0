/*
 * Koin definition that builds GetGymInfo around a repository resolved by type.
 */
package app.di

import feature.location.interactor.GetGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConfigHolderDefinition: (Scope, ParametersHolder) -> GetGymInfo = { scope, _ -> GetGymInfo(repository = scope.get()) }
