/*
 * Koin definition function that creates the ClockSource from the Android context registered with
 * Koin.
 */
package app.di

import app.clock.ClockSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextProviderFactory : Function2<Scope, ParametersHolder, ClockSource> {
    /**
     * androidContext throws if Koin was started without one.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ClockSource =
        ClockSource.create(p1.androidContext())
}
