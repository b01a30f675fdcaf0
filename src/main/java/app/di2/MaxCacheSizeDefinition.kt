/*
 * Supplies a fixed Long byte count that ignores the scope and parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaxCacheSizeDefinition : (Scope, ParametersHolder) -> Long {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Long {
        // 100 * 1024 * 1024 = 104,857,600 bytes, which is 100 MiB.
        return 100 * 1024 * 1024L
    }
}
