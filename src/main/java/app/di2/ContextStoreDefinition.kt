/*
 * Supplies a DatabaseProvider built by createDatabaseProvider from the Android context registered
 * with Koin, reading nothing else from the scope or parameters.
 */
package app.di2

import com.google.android.exoplayer2.database.DatabaseProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal object ContextStoreDefinition : (Scope, ParametersHolder) -> DatabaseProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseProvider {
        return createDatabaseProvider(scope.androidContext())
    }
}
