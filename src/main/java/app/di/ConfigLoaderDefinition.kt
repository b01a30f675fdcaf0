/*
 * Binds LocationFlowSource to a UserSitesRepositoryImpl. Each of its two positional arguments is
 * taken from the Koin scope by inferred type, and the parameters are ignored.
 */
package app.di

import app.checkin.UserSitesRepositoryImpl
import app.remote.LocationFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigLoaderDefinition : (Scope, ParametersHolder) -> LocationFlowSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationFlowSource =
        UserSitesRepositoryImpl(scope.get(), scope.get())
}
