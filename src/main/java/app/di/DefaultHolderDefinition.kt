/*
 * Koin definition that creates a new DispatcherProvider without using the scope or parameters.
 */
package app.di

import app.autocomplete.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultHolderDefinition: (Scope, ParametersHolder) -> DispatcherProvider = { _, _ -> DispatcherProvider() }
