/*
 * Always returns the constant string downloads, ignoring both the scope and the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadsNameDefinition : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return "downloads"
    }
}
