/*
 * Supplies the EndpointProvider by handing the scope's Android context to environmentManager, so
 * this definition can only be resolved in a Koin scope that has an Android context.
 */
package app.di

import api.remote.EndpointProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppConfigProvider : Function2<Scope, ParametersHolder, EndpointProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EndpointProvider {
        return environmentManager(scope.androidContext())
    }
}
