/*
 * Builds ClassService from a single dependency looked up by type in the calling Koin scope.
 */
package app.di

import app.data.ClassService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetryDataSourceBinding : (Scope, ParametersHolder) -> ClassService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassService =
        ClassService(scope.get())
}
