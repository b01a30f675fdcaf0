/*
 * Builds LocationService around one dependency that Koin resolves by its inferred constructor
 * parameter type.
 */
package app.di

import app.data.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggingDataSourceBinding : (Scope, ParametersHolder) -> LocationService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationService =
        LocationService(scope.get())
}
