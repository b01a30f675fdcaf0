/*
 * Builds an AndroidConnectionState from the application context and exposes it as ConnectionState.
 */
package app.di

import app.appointments.AndroidConnectionState
import app.remote.ConnectionState
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiRepositoryFactory : Function2<Scope, ParametersHolder, ConnectionState> {
    /**
     * Each call creates a new instance, so sharing depends on how this definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectionState = AndroidConnectionState(scope.androidContext())
}
