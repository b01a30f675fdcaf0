/*
 * Builds GetClassSettings for Koin from two scope lookups typed by its constructor parameters; the
 * companion instance is a static field usable from Java.
 */
package app.di

import book.interactor.GetClassSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PairedServiceFactory : (Scope, ParametersHolder) -> GetClassSettings {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): GetClassSettings = GetClassSettings(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = PairedServiceFactory()
    }
}
