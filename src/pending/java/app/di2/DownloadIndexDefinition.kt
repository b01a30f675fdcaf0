/*
 * Provides an HttpDataSourceProvider.Builder built by createHttpDataSourceBuilder from the Android
 * context held by the Koin scope, with no other dependencies.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import xb.HttpDataSourceProvider

internal object DownloadIndexDefinition : (Scope, ParametersHolder) -> HttpDataSourceProvider.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpDataSourceProvider.Builder {
        return createHttpDataSourceBuilder(scope.androidContext())
    }
}
