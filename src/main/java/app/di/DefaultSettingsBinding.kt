/*
 * Hands Koin the DataCache returned by getInstance instead of constructing one, resolving nothing
 * from the scope.
 */
package app.di

import app.data.DataCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultSettingsBinding : (Scope, ParametersHolder) -> DataCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataCache =
        DataCache.getInstance()
}
