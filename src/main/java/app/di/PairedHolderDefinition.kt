/*
 * Koin definition that assembles GetSelectedGymInfo from two dependencies resolved by type.
 */
package app.di

import feature.location.interactor.GetSelectedGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are positional, so each one is inferred from its constructor slot.
 */
val PairedHolderDefinition: (Scope, ParametersHolder) -> GetSelectedGymInfo = { scope, _ -> GetSelectedGymInfo(scope.get(), scope.get()) }
