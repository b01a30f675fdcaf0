/*
 * Koin definition that returns the ElapsedTimeSource built by wapLocationSettings from two
 * dependencies resolved by type from the scope.
 */
package app.di

import app.fenrarex.model.ElapsedTimeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthManagerFactory : Function2<Scope, ParametersHolder, ElapsedTimeSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            wapLocationSettings(scope.get(), scope.get())
}
