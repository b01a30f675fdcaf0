/*
 * Builds ClassListSource from a single scope lookup typed by its constructor; @JvmField lets Java
 * code read the companion's instance field directly.
 */
package app.di

import book.interactor.ClassListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConfigFactory : (Scope, ParametersHolder) -> ClassListSource {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ClassListSource = ClassListSource(scope.get())

    companion object {
        @JvmField
        val instance = ConfigFactory()
    }
}
