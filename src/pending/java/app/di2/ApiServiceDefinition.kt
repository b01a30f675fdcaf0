/*
 * Creates a DataSourceFactoryProvider.Builder from the Android context and a content data source
 * provider, which is resolved from the scope by the parameter type of
 * createDataSourceFactoryBuilder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import yb.DataSourceFactoryProvider

internal object ApiServiceDefinition : (Scope, ParametersHolder) -> DataSourceFactoryProvider.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataSourceFactoryProvider.Builder {
        return createDataSourceFactoryBuilder(
            context = scope.androidContext(),
            contentDataSourceProvider = scope.get(),
        )
    }
}
