/*
 * Koin factory function that resolves a string resource, whose id is fixed at construction,
 * through the Android context held by the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal class AppNameDefinition(private val appNameResId: Int) : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return scope.androidContext().getString(appNameResId)
    }
}
