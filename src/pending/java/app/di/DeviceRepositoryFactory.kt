/*
 * Creates a fresh SessionHelper and takes nothing from the scope or the parameters.
 */
package app.di

import app.session.SessionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceRepositoryFactory : Function2<Scope, ParametersHolder, SessionHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SessionHelper()
}
