package app.di2

import ea.DatabaseProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qn.androidContext

internal object ContextStoreDefinition : (Scope, ParametersHolder) -> DatabaseProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseProvider {
        return createDatabaseProvider(scope.androidContext())
    }
}
