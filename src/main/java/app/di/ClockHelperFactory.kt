/*
 * Creates a fresh ClockHelper with no dependencies each time Koin invokes this definition.
 */
package app.di

import app.session.ClockHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClockHelperFactory : Function2<Scope, ParametersHolder, ClockHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            ClockHelper()
}
