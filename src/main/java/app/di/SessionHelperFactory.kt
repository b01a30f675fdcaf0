/*
 * Creates a new SessionStore with no dependencies whenever Koin calls this definition.
 */
package app.di

import app.session.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionHelperFactory : Function2<Scope, ParametersHolder, SessionStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = app.session.SessionStore()
}
